/*
 * Stores the value returned by VertxCoreRecorder.detector under "proxykey105" in the startup
 * context. It takes no configuration and reads no value from earlier tasks, so it does not depend
 * on their order.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector42 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        deploy_0(startupContext, new Object[1]);
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        results[0] = new VertxCoreRecorder();
        startupContext.putValue("proxykey105", ((VertxCoreRecorder) results[0]).detector());
    }
}
