/*
 * Turns native SSL support on through SslContextConfigurationRecorder.setSslNativeEnabled, passing
 * the constant true; no context value is read or written, so the call is the same on every
 * startup.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ssl.SslContextConfigurationRecorder;

public class NativeImageConfigBuildStep$build62 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new SslContextConfigurationRecorder();
        ((SslContextConfigurationRecorder) locals[0]).setSslNativeEnabled(true);
    }
}
