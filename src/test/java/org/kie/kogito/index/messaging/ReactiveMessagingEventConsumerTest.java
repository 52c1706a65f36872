/*
 * Exercises ReactiveMessagingEventConsumer end to end. start binds the relay to a free port and
 * points the application's Infinispan server list at it, so every cache call the consumer makes
 * crosses the relay. The test's own cache client talks to port 11222 directly and keeps working
 * while the relay is cut. Tests either call the consumer through invokers keyed by cache name, or
 * publish on the channel topics and poll the caches.
 */
package org.kie.kogito.index.messaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.runner.RunningApplication;
import io.netty.handler.codec.mqtt.MqttQoS;
import io.smallrye.reactive.messaging.Invoker;
import io.smallrye.reactive.messaging.mqtt.MqttConnector;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.mqtt.MqttClient;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.eclipse.microprofile.reactive.messaging.spi.ConnectorLiteral;
import org.infinispan.client.hotrod.RemoteCacheManager;
import org.infinispan.client.hotrod.configuration.ConfigurationBuilder;
import org.infinispan.client.hotrod.marshall.ProtoStreamMarshaller;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * With the broker and the Infinispan stand-in up: calls the consumer that the container hands out
 * through the invokers, publishes events on the channels' topics, and reads the caches back with a
 * client of its own. The application reaches the stand-in through a relay that a test can cut.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class ReactiveMessagingEventConsumerTest {

    static RemoteCacheManager caches;
    /**
     * Keyed by the cache name that each channel method passes to index, in insertion order, so
     * loops visit the channels in a fixed order.
     */
    static Map<String, Invoker> invokers = new LinkedHashMap<>();
    static Vertx vertx;
    static MqttClient broker;
    static ServerSocket relay;
    /**
     * Both ends of every relayed connection; copy-on-write because the accept thread adds to it
     * while cutRelay iterates and closes.
     */
    static List<Socket> relayed = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        openRelay(0);
        System.setProperty("quarkus.infinispan-client.server-list", "localhost:" + relay.getLocalPort());
        RunningApplication.start();
        // Goes straight to port 11222, so reads and size checks still work while the relay is cut.
        caches = new RemoteCacheManager(new ConfigurationBuilder().addServer().host("localhost").port(11222)
                .marshaller(new ProtoStreamMarshaller()).build());
        // This is the identifier that ReactiveMessagingEventConsumer_Bean returns, so the invokers
        // wrap the same application-scoped consumer that the channels use.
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
        vertx = Vertx.vertx();
        broker = MqttClient.create(vertx);
        CompletableFuture<Object> connected = new CompletableFuture<>();
        // The callback completes the future with the connection result on success or failure
        // alike, so the wait ends when the attempt does, or after ten seconds.
        broker.connect(1883, "localhost", result -> connected.complete(result.result()));
        connected.get(10, TimeUnit.SECONDS);
        MqttConnector connector = Arc.container().instance(MqttConnector.class, ConnectorLiteral.of("smallrye-mqtt")).get();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        // Polls every 50 ms until the connector reports ready or ten seconds pass; the loop ends
        // in either case without failing.
        while (!connector.isReady() && System.nanoTime() < deadline) {
            Thread.sleep(50);
        }
    }

    @AfterAll
    static void stop() {
        broker.disconnect();
        vertx.close();
        caches.stop();
        RunningApplication.stop();
    }

    // Invokes the channel's method with the payload and waits for the method's stage; true when the
    // message was acknowledged.
    static boolean consume(String cache, Object payload) throws Exception {
        // Only the message's ack callback completes this; once the method's stage is done, its
        // state shows whether index called ack.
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
            // Only the data object is stored, serialized compactly: the cache receives
            // {"id":"<id>","state":1}, and specversion is dropped.
            String event = "{\"specversion\":\"0.3\",\"data\":{\"id\":\"" + id + "\",\"state\":1}}";
            assertTrue(consume(cache, event.getBytes(StandardCharsets.UTF_8)));
            assertEquals("{\"id\":\"" + id + "\",\"state\":1}", caches.getCache(cache).get(id), cache);
        }
    }

    @Test
    public void acknowledgesAndSkipsAnEventWithoutDataAndId() throws Exception {
        // Counted first, so the check ignores whatever earlier tests stored in jobs.
        int stored = caches.getCache("jobs").size();
        // The four payloads each fail a different check in index: text that does not parse, an
        // array with no data field, data that is a string, and a data object with no id.
        assertTrue(consume("jobs", "not json"));
        assertTrue(consume("jobs", "[\"id\"]"));
        assertTrue(consume("jobs", "{\"data\":\"id\"}"));
        assertTrue(consume("jobs", "{\"data\":{\"name\":\"id\"}}"));
        assertEquals(stored, caches.getCache("jobs").size());
    }

    // Listens on the port (any free one for 0) and passes each connection it accepts on to the
    // stand-in, until it is cut.
    static void openRelay(int port) throws IOException {
        ServerSocket server = new ServerSocket();
        // Set before bind so the same port can be bound again right after cutRelay closes it.
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("localhost", port));
        relay = server;
        // The thread keeps the local server, not the static relay, so after a cut its accept
        // throws and it ends, and a reopened relay gets a thread of its own.
        new Thread(() -> {
            try {
                while (true) {
                    Socket application = server.accept();
                    Socket standIn = new Socket("localhost", 11222);
                    relayed.add(application);
                    relayed.add(standIn);
                    pipe(application, standIn);
                    pipe(standIn, application);
                }
            } catch (IOException closed) {
                // cut
            }
        }).start();
    }

    static void pipe(Socket from, Socket to) {
        new Thread(() -> {
            try {
                from.getInputStream().transferTo(to.getOutputStream());
            } catch (IOException closed) {
                // cut
            }
        }).start();
    }

    // Closes the relay's connections and refuses new ones.
    static void cutRelay() throws IOException {
        // Closing the listening socket refuses new connections, and closing the relayed ones
        // breaks those the cache client already holds; clearing the list keeps a later cut from
        // closing them again.
        relay.close();
        for (Socket socket : relayed) {
            socket.close();
        }
        relayed.clear();
    }

    @Test
    public void goesOnAfterAnEventThatCanNotBeStored() throws Exception {
        String id = UUID.randomUUID().toString();
        int port = relay.getLocalPort();
        cutRelay();
        try {
            // With no route to port 11222 the store fails, so the message stays unacknowledged
            // even though the stage completes.
            assertFalse(consume("jobs", "{\"data\":{\"id\":\"" + id + "\"}}"));
        } finally {
            // Reopened on the saved port, where the server list points, and in finally so that
            // later tests still reach the cache server.
            openRelay(port);
        }
        // The next event must be stored once the cache server is reachable again, while the lost
        // id stays absent because index does not retry it.
        assertTrue(consume("jobs", "{\"data\":{\"id\":\"" + id + "-2\"}}"));
        assertEquals("{\"id\":\"" + id + "-2\"}", caches.getCache("jobs").get(id + "-2"));
        assertEquals(null, caches.getCache("jobs").get(id));
    }

    static void publish(String cache, String payload) {
        // The topic is built to match the @Incoming channel names, such as kogito-jobs-events; QoS
        // 1, neither duplicate nor retained.
        broker.publish("kogito-" + cache + "-events", Buffer.buffer(payload), MqttQoS.AT_LEAST_ONCE, false, false);
    }

    // Reads the cache until the id is there, for ten seconds at most.
    static Object awaitStored(String cache, String id) throws InterruptedException {
        // Returns null if the deadline passes first, so the caller's assertEquals fails and shows
        // the expected value.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        Object value;
        while ((value = caches.getCache(cache).get(id)) == null && System.nanoTime() < deadline) {
            Thread.sleep(100);
        }
        return value;
    }

    // Runs first, while the application has not used any of its caches: two events on each channel at once.
    @Test
    @Order(1)
    public void indexesEventsPublishedOnAllChannelsAtOnce() throws Exception {
        String id = UUID.randomUUID().toString();
        for (String cache : invokers.keySet()) {
            // The same ids go to every channel; the first event carries its channel name, so a
            // value stored in the wrong cache shows up as a mismatch.
            publish(cache, "{\"data\":{\"id\":\"" + id + "\",\"channel\":\"" + cache + "\"}}");
            publish(cache, "{\"data\":{\"id\":\"" + id + "-2\"}}");
        }
        for (String cache : invokers.keySet()) {
            assertEquals("{\"id\":\"" + id + "\",\"channel\":\"" + cache + "\"}", awaitStored(cache, id), cache);
            assertEquals("{\"id\":\"" + id + "-2\"}", awaitStored(cache, id + "-2"), cache);
        }
    }

    @Test
    public void skipsAMalformedEventAndIndexesTheNextOne() throws Exception {
        int stored = caches.getCache("usertaskdomain").size();
        String id = UUID.randomUUID().toString();
        // Truncated JSON fails to parse, so index acknowledges and skips it and the channel moves
        // on to the next message.
        publish("usertaskdomain", "{\"data\":");
        publish("usertaskdomain", "{\"data\":{\"id\":\"" + id + "\"}}");
        assertEquals("{\"id\":\"" + id + "\"}", awaitStored("usertaskdomain", id));
        assertEquals(stored + 1, caches.getCache("usertaskdomain").size());
    }
}
