/*
 * Creates a SmallRyeMetricsRecorder and passes the ShutdownContext from the shared startup context
 * to its dropRegistriesAtShutdown.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

public class SmallRyeMetricsProcessor$dropRegistriesAtShutdown49 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        deploy_0(startupContext, (new Object[1]));
    }

    public void deploy_0(StartupContext startupContext, Object[] steps) {
        steps[0] = new SmallRyeMetricsRecorder();
        {
            ShutdownContext shutdownContext;
            // The key is the interface's fully qualified name, and the value is cast to
            // ShutdownContext before the call.
            shutdownContext = ((ShutdownContext)startupContext.getValue("io.quarkus.runtime.ShutdownContext"));
            ((SmallRyeMetricsRecorder)steps[0]).dropRegistriesAtShutdown(shutdownContext);
        }
    }
}
