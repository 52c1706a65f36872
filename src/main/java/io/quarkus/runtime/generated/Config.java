package io.quarkus.runtime.generated;

import io.quarkus.infinispan.client.runtime.InfinispanClientRuntimeConfig;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.Method;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * Holds the runtime config roots that the startup steps read. readConfig builds the application's
 * config (application.properties, system properties, environment), registers it and fills each
 * root under its own prefix.
 */
public class Config {

    /**
     * Each root stays null until readConfig runs. Steps read these fields after static init.
     */
    public static volatile BannerRuntimeConfig BannerRuntimeConfig_2;
    public static volatile InfinispanClientRuntimeConfig InfinispanClientRuntimeConfig_2;
    public static volatile LogConfig LogConfig_2;
    public static volatile ShutdownConfig ShutdownConfig_2;
    public static volatile ThreadPoolConfig ThreadPoolConfig_2;
    public static volatile VertxConfiguration VertxConfiguration_2;
    public static volatile HttpConfiguration HttpConfiguration_2;

    public static void readConfig() {
        try {
            SmallRyeConfig config = ConfigUtils.configBuilder(true).build();
            // Registered for the context class loader, so config lookups made through that loader
            // get this same instance.
            ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
            // The prefix is given for each root: the instantiator would derive it from the class
            // name, which is wrong for the banner and the Infinispan client roots.
            Method handleObject = ConfigInstantiator.class.getDeclaredMethod("handleObject", String.class, Object.class,
                    SmallRyeConfig.class);
            // handleObject is found by name and signature. A change to them fails here at runtime
            // with NoSuchMethodException. The null target below works because the method is
            // static.
            handleObject.setAccessible(true);
            // Each root is created empty and then filled from the config under its prefix.
            BannerRuntimeConfig_2 = new BannerRuntimeConfig();
            handleObject.invoke(null, "quarkus.banner", BannerRuntimeConfig_2, config);
            InfinispanClientRuntimeConfig_2 = new InfinispanClientRuntimeConfig();
            handleObject.invoke(null, "quarkus.infinispan-client", InfinispanClientRuntimeConfig_2, config);
            LogConfig_2 = new LogConfig();
            handleObject.invoke(null, "quarkus.log", LogConfig_2, config);
            ShutdownConfig_2 = new ShutdownConfig();
            handleObject.invoke(null, "quarkus.shutdown", ShutdownConfig_2, config);
            ThreadPoolConfig_2 = new ThreadPoolConfig();
            handleObject.invoke(null, "quarkus.thread-pool", ThreadPoolConfig_2, config);
            VertxConfiguration_2 = new VertxConfiguration();
            handleObject.invoke(null, "quarkus.vertx", VertxConfiguration_2, config);
            HttpConfiguration_2 = new HttpConfiguration();
            handleObject.invoke(null, "quarkus.http", HttpConfiguration_2, config);
        } catch (Throwable t) {
            // Any failure, including checked reflection exceptions, leaves readConfig as thrown,
            // without wrapping.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as itself. The return type only lets
        // callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
