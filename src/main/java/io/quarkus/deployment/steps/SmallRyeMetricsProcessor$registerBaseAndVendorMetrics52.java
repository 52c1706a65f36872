/*
 * Creates a SmallRyeMetricsRecorder and calls registerBaseMetrics and then registerVendorMetrics
 * on that same instance.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

public class SmallRyeMetricsProcessor$registerBaseAndVendorMetrics52 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        deploy_0(startupContext, (new Object[1]));
    }

    public void deploy_0(StartupContext startupContext, Object[] steps) {
        steps[0] = new SmallRyeMetricsRecorder();
        {
            Object recorder;
            // The recorder sits in slot 0 of a one-element steps array and is read back through a
            // local, so both register calls act on one instance, in this order.
            recorder = steps[0];
            {
                ((SmallRyeMetricsRecorder)recorder).registerBaseMetrics();
                ((SmallRyeMetricsRecorder)recorder).registerVendorMetrics();
            }
        }
    }
}
