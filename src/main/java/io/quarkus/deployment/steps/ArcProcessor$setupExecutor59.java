/*
 * Hands an ExecutorService to the Arc recorder at startup. deploy makes a one-slot locals array,
 * and deploy_0 reads the executor stored under proxykey130 and passes it to a new ArcRecorder's
 * initExecutor.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

public class ArcProcessor$setupExecutor59 implements StartupTask {

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new ArcRecorder();
        final Object temp_0 = context.getValue("proxykey130");
        final Object temp_1 = locals[0];
        ((ArcRecorder) temp_1).initExecutor((ExecutorService) temp_0);
    }

    @Override
    public void deploy(StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }
}
