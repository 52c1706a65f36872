package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

public class SmallRyeMetricsProcessor$createRoute58 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        deploy_0(startupContext, (new Object[1]));
    }

    public void deploy_0(StartupContext startupContext, Object[] steps) {
        steps[0] = new SmallRyeMetricsRecorder();
        {
            Object recorder;
            recorder = steps[0];
            {
                startupContext.putValue("proxykey135", ((SmallRyeMetricsRecorder)recorder).route("/metrics/*"));
                startupContext.putValue("proxykey136", ((SmallRyeMetricsRecorder)recorder).route("/metrics"));
                // Both handler calls use the same path, yet each result is kept under a separate
                // key, proxykey141 and proxykey142.
                startupContext.putValue("proxykey141", ((SmallRyeMetricsRecorder)recorder).handler("/metrics"));
                startupContext.putValue("proxykey142", ((SmallRyeMetricsRecorder)recorder).handler("/metrics"));
            }
        }
    }
}
