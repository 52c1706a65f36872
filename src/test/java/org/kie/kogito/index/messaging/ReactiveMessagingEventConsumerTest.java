package org.kie.kogito.index.messaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.runner.RunningApplication;
import io.smallrye.reactive.messaging.Invoker;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.infinispan.client.hotrod.RemoteCacheManager;
import org.infinispan.client.hotrod.configuration.ConfigurationBuilder;
import org.infinispan.client.hotrod.marshall.ProtoStreamMarshaller;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Calls the consumer that the container hands out through the invokers, with the Infinispan
 * stand-in up, and reads the caches back with a client of its own.
 */
public class ReactiveMessagingEventConsumerTest {

    static RemoteCacheManager caches;
    static Map<String, Invoker> invokers = new LinkedHashMap<>();

    @BeforeAll
    static void start() {
        RunningApplication.start();
        caches = new RemoteCacheManager(new ConfigurationBuilder().addServer().host("localhost").port(11222)
                .marshaller(new ProtoStreamMarshaller()).build());
        Object consumer = Arc.container().instance(Arc.container().bean("ddebb831d8014af1c20bb2a53961eb0e73871e3e")).get();
        invokers.put("jobs",
                new ReactiveMessagingEventConsumer_SmallryeMessagingInvoker_onJobEvent_1823643ca38d49f638d97a988e4faaf1f0ad7ed9(consumer));
        invokers.put("processdomain",
                new ReactiveMessagingEventConsumer_SmallryeMessagingInvoker_onProcessInstanceDomainEvent_367a8061d144ec736409be25ffb6b2db9cb98f12(consumer));
        invokers.put("processinstances",
                new ReactiveMessagingEventConsumer_SmallryeMessagingInvoker_onProcessInstanceEvent_2f73a74761b087ec4037043af2e73d7ab578494c(consumer));
        invokers.put("usertaskdomain",
                new ReactiveMessagingEventConsumer_SmallryeMessagingInvoker_onUserTaskInstanceDomainEvent_49484c4480396d7941df26fc018f1e69cfbc2368(consumer));
        invokers.put("usertaskinstances",
                new ReactiveMessagingEventConsumer_SmallryeMessagingInvoker_onUserTaskInstanceEvent_63a3ea81c2adc48d48ccc2f4c5abeec0a22f493e(consumer));
    }

    @AfterAll
    static void stop() {
        caches.stop();
        RunningApplication.stop();
    }

    // Invokes the channel's method with the payload and waits for the method's stage; true when the
    // message was acknowledged.
    static boolean consume(String cache, Object payload) throws Exception {
        CompletableFuture<Void> acked = new CompletableFuture<>();
        Message<Object> message = Message.of(payload, () -> {
            acked.complete(null);
            return acked;
        });
        ((CompletionStage<?>) invokers.get(cache).invoke(message)).toCompletableFuture().get(10, TimeUnit.SECONDS);
        return acked.isDone();
    }

    @Test
    public void storesTheDataOfAnEventInTheCacheOfItsChannel() throws Exception {
        for (String cache : invokers.keySet()) {
            String id = UUID.randomUUID().toString();
            String event = "{\"specversion\":\"0.3\",\"data\":{\"id\":\"" + id + "\",\"state\":1}}";
            assertTrue(consume(cache, event.getBytes(StandardCharsets.UTF_8)));
            assertEquals("{\"id\":\"" + id + "\",\"state\":1}", caches.getCache(cache).get(id), cache);
        }
    }

    @Test
    public void acknowledgesAndSkipsAnEventWithoutDataAndId() throws Exception {
        int stored = caches.getCache("jobs").size();
        assertTrue(consume("jobs", "not json"));
        assertTrue(consume("jobs", "[\"id\"]"));
        assertTrue(consume("jobs", "{\"data\":\"id\"}"));
        assertTrue(consume("jobs", "{\"data\":{\"name\":\"id\"}}"));
        assertEquals(stored, caches.getCache("jobs").size());
    }
}
