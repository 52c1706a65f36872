/*
 * Computes the event loop thread value from the generated Vert.x configuration with
 * VertxCoreRecorder.calculateEventLoopThreads and stores it under "proxykey121". The finalize
 * router task reads that key, casts it to a Supplier and passes it to startServer, so this task
 * must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount55 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        results[1] = Config.VertxConfiguration_2;
        results[0] = new VertxCoreRecorder();
        Object vertxConfiguration = results[1];
        startupContext.putValue("proxykey121",
                ((VertxCoreRecorder) results[0]).calculateEventLoopThreads(((VertxConfiguration) vertxConfiguration)));
    }
}
