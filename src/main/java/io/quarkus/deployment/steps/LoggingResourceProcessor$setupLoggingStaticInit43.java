/*
 * Calls initializeLoggingForImageBuild on a new LoggingSetupRecorder; the call takes no arguments
 * and reads nothing from the context, and deploy only sizes a one-slot locals array for it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

public class LoggingResourceProcessor$setupLoggingStaticInit43 implements StartupTask {

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new LoggingSetupRecorder();
        final Object temp_1 = locals[0];
        ((LoggingSetupRecorder) temp_1).initializeLoggingForImageBuild();
    }

    @Override
    public void deploy(StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }
}
