package stubs.infinispan;

import org.infinispan.configuration.cache.ConfigurationBuilder;
import org.infinispan.configuration.global.GlobalConfigurationBuilder;
import org.infinispan.manager.DefaultCacheManager;
import org.infinispan.server.hotrod.HotRodServer;
import org.infinispan.server.hotrod.configuration.HotRodServerConfigurationBuilder;

/**
 * A stand-in for an Infinispan server: an embedded Hot Rod server on localhost:11222 holding the
 * caches that the index service writes to, and the cache where Hot Rod clients register their
 * protobuf schemas. It runs until the process is stopped.
 */
public class InfinispanServer {

    static final String[] CACHES = { "jobs", "processinstances", "processdomain", "usertaskinstances", "usertaskdomain",
            "___protobuf_metadata" };

    public static void main(String[] args) throws InterruptedException {
        DefaultCacheManager cacheManager = new DefaultCacheManager(new GlobalConfigurationBuilder().nonClusteredDefault().build());
        for (String cache : CACHES) {
            cacheManager.defineConfiguration(cache, new ConfigurationBuilder().build());
        }
        HotRodServer server = new HotRodServer();
        server.start(new HotRodServerConfigurationBuilder().host("localhost").port(11222).build(), cacheManager);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            cacheManager.stop();
        }));
        Thread.currentThread().join();
    }
}
