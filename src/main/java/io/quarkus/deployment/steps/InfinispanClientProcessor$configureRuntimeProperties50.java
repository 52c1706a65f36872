/*
 * Passes the Infinispan client runtime settings, taken from the static
 * InfinispanClientRuntimeConfig_2 field of Config, to a new InfinispanRecorder's
 * configureRuntimeProperties at startup; nothing is read from or stored in the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.infinispan.client.runtime.InfinispanClientRuntimeConfig;
import io.quarkus.infinispan.client.runtime.InfinispanRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class InfinispanClientProcessor$configureRuntimeProperties50 implements StartupTask {

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = Config.InfinispanClientRuntimeConfig_2;
        locals[0] = new InfinispanRecorder();
        final Object temp_2 = locals[1];
        final Object temp_3 = locals[0];
        ((InfinispanRecorder) temp_3).configureRuntimeProperties((InfinispanClientRuntimeConfig) temp_2);
    }

    @Override
    public void deploy(StartupContext context) {
        Object[] locals = new Object[2];
        deploy_0(context, locals);
    }
}
