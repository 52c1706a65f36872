/*
 * Publishes two suppliers from a new VertxCoreRecorder: mainSupplier under "proxykey97" and
 * bossSupplier under "proxykey98". Both stay in the shared startup context for any task that looks
 * them up by key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$eventLoop39 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        deploy_0(startupContext, new Object[1]);
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        results[0] = new VertxCoreRecorder();
        startupContext.putValue("proxykey97", ((VertxCoreRecorder) results[0]).mainSupplier());
        startupContext.putValue("proxykey98", ((VertxCoreRecorder) results[0]).bossSupplier());
    }
}
