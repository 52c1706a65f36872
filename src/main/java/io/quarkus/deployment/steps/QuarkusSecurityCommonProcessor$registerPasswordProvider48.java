/*
 * Creates an ElytronCommonRecorder at startup and calls its registerPasswordProvider with the
 * ShutdownContext held in the shared startup context; deploy gives deploy_0 a one-slot steps
 * array, and slot 0 holds the recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.elytron.security.common.runtime.ElytronCommonRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class QuarkusSecurityCommonProcessor$registerPasswordProvider48 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        deploy_0(startupContext, (new Object[1]));
    }

    public void deploy_0(StartupContext startupContext, Object[] steps) {
        steps[0] = new ElytronCommonRecorder();
        {
            Object shutdownContext;
            // The lookup key is the interface's fully qualified name, and the stored value is cast
            // to ShutdownContext only at the call.
            shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            ((ElytronCommonRecorder)steps[0]).registerPasswordProvider(((ShutdownContext)shutdownContext));
        }
    }
}
