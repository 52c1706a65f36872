/*
 * Creates the CORS handler from the generated HTTP configuration with CORSRecorder.corsHandler and
 * stores it under "proxykey111". The finalize router task wraps that handler in its
 * highest-priority filter, so this task must have run before that key is read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors41 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        results[1] = Config.HttpConfiguration_2;
        results[0] = new CORSRecorder();
        Object httpConfiguration = results[1];
        startupContext.putValue("proxykey111", ((CORSRecorder) results[0]).corsHandler(((HttpConfiguration) httpConfiguration)));
    }
}
