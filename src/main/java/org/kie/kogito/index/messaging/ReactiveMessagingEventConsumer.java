package org.kie.kogito.index.messaging;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;
import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.infinispan.client.hotrod.RemoteCacheManager;
import org.jboss.logging.Logger;

/**
 * Consumes the event channels: each event's data is stored, as JSON text under its id, in the cache
 * of the event's channel.
 */
@ApplicationScoped
public class ReactiveMessagingEventConsumer {

    private static final Logger LOGGER = Logger.getLogger(ReactiveMessagingEventConsumer.class);
    /**
     * One mapper serves all five channels. It is only used to read trees and is never
     * reconfigured.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Inject
    RemoteCacheManager cacheManager;

    /**
     * With manual acknowledgment, only the returned stage decides about the ack. Each method
     * passes the name of the cache its channel writes to.
     */
    @Incoming("kogito-jobs-events")
    @Acknowledgment(Acknowledgment.Strategy.MANUAL)
    public CompletionStage<Void> onJobEvent(Message<?> message) {
        return index("jobs", message);
    }

    @Incoming("kogito-processdomain-events")
    @Acknowledgment(Acknowledgment.Strategy.MANUAL)
    public CompletionStage<Void> onProcessInstanceDomainEvent(Message<?> message) {
        return index("processdomain", message);
    }

    @Incoming("kogito-processinstances-events")
    @Acknowledgment(Acknowledgment.Strategy.MANUAL)
    public CompletionStage<Void> onProcessInstanceEvent(Message<?> message) {
        return index("processinstances", message);
    }

    @Incoming("kogito-usertaskdomain-events")
    @Acknowledgment(Acknowledgment.Strategy.MANUAL)
    public CompletionStage<Void> onUserTaskInstanceDomainEvent(Message<?> message) {
        return index("usertaskdomain", message);
    }

    @Incoming("kogito-usertaskinstances-events")
    @Acknowledgment(Acknowledgment.Strategy.MANUAL)
    public CompletionStage<Void> onUserTaskInstanceEvent(Message<?> message) {
        return index("usertaskinstances", message);
    }

    // Stores the event's data and then acknowledges; an event without data and id is only
    // acknowledged, and one that can't be stored (getCache throws, or putAsync fails, while the server
    // is out of reach) is logged as lost and not acknowledged. Either way the stage completes, so the
    // channel goes on. The ack, and with it the channel's next message, runs off the Hot Rod client's
    // threads, which must stay free to read the server's answers.
    private CompletionStage<Void> index(String cacheName, Message<?> message) {
        Object payload = message.getPayload();
        // A byte[] payload is decoded as UTF-8. Anything else goes through String.valueOf, so a
        // null payload becomes the text "null". That parses to a JSON null, which has no data, so
        // the event is skipped and acknowledged.
        String text = payload instanceof byte[] ? new String((byte[]) payload, StandardCharsets.UTF_8) : String.valueOf(payload);
        JsonNode data = null;
        try {
            JsonNode event = MAPPER.readTree(text);
            data = event == null ? null : event.get("data");
        } catch (IOException e) {
            LOGGER.debug("Event is not JSON", e);
        }
        // For example "not json", ["id"], {"data":"id"} and {"data":{"name":"id"}} all land here.
        // An id that is JSON null counts as missing.
        if (data == null || !data.isObject() || !data.hasNonNull("id")) {
            LOGGER.warnf("Skipped an event for %s that is not a JSON object with a data object carrying an id: %s",
                    cacheName, text);
            return message.ack();
        }
        // The key is the id's text, so a numeric id 7 is stored under "7". The value is the data
        // object alone, written compact, e.g. {"id":"a","state":1}.
        String id = data.get("id").asText();
        String value = data.toString();
        // Starting from a completed future puts getCache inside the chain. An exception thrown by
        // getCache then becomes a failed stage instead of escaping index.
        return CompletableFuture.completedFuture(cacheName)
                .thenCompose(name -> cacheManager.<String, String> getCache(name).putAsync(id, value))
                .handleAsync((previous, failure) -> failure)
                .thenCompose(failure -> {
                    if (failure == null) {
                        return message.ack();
                    }
                    LOGGER.errorf(failure, "Lost an event for %s that could not be stored: %s", cacheName, text);
                    // Not acknowledged, but the stage completes normally, so the channel is not
                    // stalled by a lost event.
                    return CompletableFuture.completedFuture(null);
                });
    }
}
