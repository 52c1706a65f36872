/*
 * Builds a body handler from the generated HTTP configuration through
 * VertxHttpRecorder.createBodyHandler and stores it under "proxykey128". It reads nothing from the
 * startup context, so it does not depend on any earlier task having run.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler57 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        results[1] = Config.HttpConfiguration_2;
        results[0] = new VertxHttpRecorder();
        Object httpConfiguration = results[1];
        // No step reads this key: finalizeRouter is given no body handler.
        startupContext.putValue("proxykey128", ((VertxHttpRecorder) results[0]).createBodyHandler(((HttpConfiguration) httpConfiguration)));
    }
}
