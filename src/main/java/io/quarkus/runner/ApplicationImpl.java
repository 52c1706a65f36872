/*
 * Starts the application in two phases that share one StartupContext, held in a static field. When
 * the class loads, it marks the timing, reads the config, creates the logger and runs the static
 * steps, and each step deploys into the shared context. doStart runs the runtime steps into the
 * same context and then prints the startup time, and doStop closes that context. In either phase,
 * any throwable from a step is logged and rethrown inside a RuntimeException. In the runtime phase
 * the context is closed before the rethrow.
 */
package io.quarkus.runner;

import io.quarkus.deployment.steps.ArcProcessor$generateResources68;
import io.quarkus.deployment.steps.ArcProcessor$setupExecutor59;
import io.quarkus.deployment.steps.BannerProcessor$recordBanner53;
import io.quarkus.deployment.steps.BlockingOperationControlBuildStep$blockingOP47;
import io.quarkus.deployment.steps.ConfigBuildStep$validateConfigProperties71;
import io.quarkus.deployment.steps.HttpSecurityProcessor$setupAuthenticationMechanisms61;
import io.quarkus.deployment.steps.InfinispanClientProcessor$build63;
import io.quarkus.deployment.steps.InfinispanClientProcessor$configureRuntimeProperties50;
import io.quarkus.deployment.steps.LifecycleEventsBuildStep$startupEvent79;
import io.quarkus.deployment.steps.LoggingResourceProcessor$setupLoggingRuntimeInit60;
import io.quarkus.deployment.steps.LoggingResourceProcessor$setupLoggingStaticInit43;
import io.quarkus.deployment.steps.NativeImageConfigBuildStep$build62;
import io.quarkus.deployment.steps.NettyProcessor$eagerlyInitClass45;
import io.quarkus.deployment.steps.QuarkusSecurityCommonProcessor$registerPasswordProvider48;
import io.quarkus.deployment.steps.ShutdownListenerBuildStep$setupShutdown78;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build70;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$buildStatic46;
import io.quarkus.deployment.steps.SmallRyeHealthProcessor$build44;
import io.quarkus.deployment.steps.SmallRyeMetricsProcessor$build73;
import io.quarkus.deployment.steps.SmallRyeMetricsProcessor$createRoute58;
import io.quarkus.deployment.steps.SmallRyeMetricsProcessor$dropRegistriesAtShutdown49;
import io.quarkus.deployment.steps.SmallRyeMetricsProcessor$registerBaseAndVendorMetrics52;
import io.quarkus.deployment.steps.SmallRyeReactiveMessagingProcessor$build72;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$build65;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor56;
import io.quarkus.deployment.steps.VertxCoreProcessor$build74;
import io.quarkus.deployment.steps.VertxCoreProcessor$eventLoop39;
import io.quarkus.deployment.steps.VertxCoreProcessor$eventLoopCount55;
import io.quarkus.deployment.steps.VertxCoreProcessor$ioThreadDetector42;
import io.quarkus.deployment.steps.VertxHttpProcessor$bodyHandler57;
import io.quarkus.deployment.steps.VertxHttpProcessor$cors41;
import io.quarkus.deployment.steps.VertxHttpProcessor$finalizeRouter77;
import io.quarkus.deployment.steps.VertxHttpProcessor$initializeRouter75;
import io.quarkus.deployment.steps.VertxProcessor$build76;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.Timing;
import io.quarkus.runtime.configuration.ProfileManager;
import io.quarkus.runtime.generated.Config;

import org.jboss.logging.Logger;

/**
 * The application: its static initializer reads the config and runs the static init steps, doStart
 * runs the runtime init steps and doStop runs the shutdown tasks. The base class runs the shutdown
 * listeners before doStop.
 */
public class ApplicationImpl extends Application {

    /**
     * Set in the static initializer before any step runs, so the catch blocks can always log.
     */
    static Logger LOG;
    /**
     * Created once per class load and shared by the static steps, the runtime steps and doStop.
     */
    static StartupContext STARTUP_CONTEXT;

    static {
        // The timing starts before the config is read, so reading it counts toward startup time.
        Timing.staticInitStarted();
        // Must come before the steps, because the steps read the config roots that readConfig
        // fills.
        Config.readConfig();
        LOG = Logger.getLogger("io.quarkus.application");
        StartupContext startupContext = new StartupContext();
        STARTUP_CONTEXT = startupContext;
        try {
            // Steps run in the listed order. A later step can use what an earlier one put in the
            // context, so moving a step can break startup.
            new VertxCoreProcessor$eventLoop39().deploy(startupContext);
            new VertxCoreProcessor$ioThreadDetector42().deploy(startupContext);
            new LoggingResourceProcessor$setupLoggingStaticInit43().deploy(startupContext);
            new SmallRyeHealthProcessor$build44().deploy(startupContext);
            new SmallRyeContextPropagationProcessor$buildStatic46().deploy(startupContext);
            new BlockingOperationControlBuildStep$blockingOP47().deploy(startupContext);
            new QuarkusSecurityCommonProcessor$registerPasswordProvider48().deploy(startupContext);
            new SmallRyeMetricsProcessor$createRoute58().deploy(startupContext);
            new HttpSecurityProcessor$setupAuthenticationMechanisms61().deploy(startupContext);
            new NativeImageConfigBuildStep$build62().deploy(startupContext);
            new InfinispanClientProcessor$build63().deploy(startupContext);
            new SyntheticBeansProcessor$build65().deploy(startupContext);
            new ArcProcessor$generateResources68().deploy(startupContext);
            new SmallRyeReactiveMessagingProcessor$build72().deploy(startupContext);
            new SmallRyeMetricsProcessor$build73().deploy(startupContext);
        } catch (Throwable t) {
            // This runs during class initialization, so the wrapped exception reaches the caller
            // as an ExceptionInInitializerError. Later uses of the class then fail.
            LOG.error("Failed to start application", t);
            throw new RuntimeException("Failed to start application", t);
        }
    }

    @Override
    protected void doStart(String[] args) {
        // Marks the start of the runtime phase for the startup timing.
        Timing.mainStarted();
        // Reuses the static phase's context, so the runtime steps see what the static steps
        // stored.
        StartupContext startupContext = STARTUP_CONTEXT;
        try {
            // The runtime steps also run in a fixed order. For example, the router is initialized
            // before the Vert.x build step and finalized after it.
            new VertxHttpProcessor$cors41().deploy(startupContext);
            new NettyProcessor$eagerlyInitClass45().deploy(startupContext);
            new SmallRyeMetricsProcessor$dropRegistriesAtShutdown49().deploy(startupContext);
            new InfinispanClientProcessor$configureRuntimeProperties50().deploy(startupContext);
            new SmallRyeMetricsProcessor$registerBaseAndVendorMetrics52().deploy(startupContext);
            new BannerProcessor$recordBanner53().deploy(startupContext);
            new VertxCoreProcessor$eventLoopCount55().deploy(startupContext);
            new ThreadPoolSetup$createExecutor56().deploy(startupContext);
            new VertxHttpProcessor$bodyHandler57().deploy(startupContext);
            new ArcProcessor$setupExecutor59().deploy(startupContext);
            new LoggingResourceProcessor$setupLoggingRuntimeInit60().deploy(startupContext);
            new SmallRyeContextPropagationProcessor$build70().deploy(startupContext);
            new ConfigBuildStep$validateConfigProperties71().deploy(startupContext);
            new VertxCoreProcessor$build74().deploy(startupContext);
            new VertxHttpProcessor$initializeRouter75().deploy(startupContext);
            new VertxProcessor$build76().deploy(startupContext);
            new VertxHttpProcessor$finalizeRouter77().deploy(startupContext);
            new ShutdownListenerBuildStep$setupShutdown78().deploy(startupContext);
            // StartupEvent is fired last, after the router is finalized and shutdown is set up, so
            // its observers run with the rest of the application in place.
            new LifecycleEventsBuildStep$startupEvent79().deploy(startupContext);
            // Reached only if every step succeeded. It reports the elapsed time with the
            // application's name, its feature list and the active profile.
            Timing.printStartupTime("index-service", "1.0.0-SNAPSHOT", "1.3.0.Final",
                    "cdi, infinispan-client, security, smallrye-context-propagation, smallrye-health, smallrye-metrics, smallrye-reactive-messaging, smallrye-reactive-messaging-mqtt, vertx, vertx-web",
                    ProfileManager.getActiveProfile(), false);
        } catch (Throwable t) {
            LOG.error("Failed to start application", t);
            // Stops what the steps started, so that the process can end.
            startupContext.close();
            // Wrapping in a RuntimeException lets doStart rethrow any throwable without declaring
            // checked exceptions.
            throw new RuntimeException("Failed to start application", t);
        }
    }

    @Override
    protected void doStop() {
        // The static initializer has always run by the time an instance exists, so STARTUP_CONTEXT
        // is set here.
        STARTUP_CONTEXT.close();
    }
}
