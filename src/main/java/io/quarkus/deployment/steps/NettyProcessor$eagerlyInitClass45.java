/*
 * Calls eagerlyInitChannelId on a new NettyRecorder at startup, with no arguments and no context
 * access; deploy just allocates the one-slot locals array that deploy_0 fills.
 */
package io.quarkus.deployment.steps;

import io.quarkus.netty.runtime.NettyRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class NettyProcessor$eagerlyInitClass45 implements StartupTask {

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new NettyRecorder();
        final Object temp_1 = locals[0];
        ((NettyRecorder) temp_1).eagerlyInitChannelId();
    }

    @Override
    public void deploy(StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }
}
