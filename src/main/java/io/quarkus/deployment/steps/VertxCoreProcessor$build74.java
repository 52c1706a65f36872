/*
 * Configures Vert.x at startup. It takes the bean container stored under "proxykey155", the
 * generated Vert.x configuration and the shutdown context, and hands them with normal launch mode
 * to VertxCoreRecorder.configureVertx. The result is stored under "proxykey163". The router setup,
 * router finalize and VertxProcessor tasks all read that key and cast it to a Supplier, so this
 * task has to run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$build74 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        // Slot 1 holds the configuration and slot 0 the recorder, which together fill the two-slot
        // array that deploy allocates.
        results[1] = Config.VertxConfiguration_2;
        results[0] = new VertxCoreRecorder();
        Object beanContainer = startupContext.getValue("proxykey155");
        Object vertxConfiguration = results[1];
        Object shutDownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        startupContext.putValue("proxykey163",
                ((VertxCoreRecorder) results[0]).configureVertx(((BeanContainer) beanContainer),
                        ((VertxConfiguration) vertxConfiguration), LaunchMode.NORMAL,
                        ((ShutdownContext) shutDownContext)));
    }
}
