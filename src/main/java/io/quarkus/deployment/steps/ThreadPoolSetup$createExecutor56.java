/*
 * Prepares the runtime executor at startup. It passes three values to
 * ExecutorRecorder.setupRunTime: the shutdown context taken from the startup context, the
 * generated thread pool configuration, and normal launch mode. The returned value is stored under
 * "proxykey130" for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

public class ThreadPoolSetup$createExecutor56 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        results[1] = Config.ThreadPoolConfig_2;
        results[0] = new ExecutorRecorder();
        // The shutdown context is looked up by the fully qualified interface name, the same key
        // that every task here uses for it.
        Object shutDownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object threadPoolConfig = results[1];
        startupContext.putValue("proxykey130",
                ((ExecutorRecorder) results[0]).setupRunTime(((ShutdownContext) shutDownContext),
                        ((ThreadPoolConfig) threadPoolConfig), LaunchMode.NORMAL));
    }
}
