/*
 * Runs config property validation at startup; validateConfigProperties receives a freshly created
 * HashMap with no entries.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class ConfigBuildStep$validateConfigProperties71 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] locals = new Object[3];
        deploy_0(context, locals);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        // locals[1] and locals[2] alias one map, and nothing is put into it before the call.
        locals[1] = new HashMap<>();
        locals[2] = locals[1];
        locals[0] = new ConfigRecorder();
        final Object temp_4 = locals[2];
        ((ConfigRecorder) locals[0]).validateConfigProperties((Map) temp_4);
    }
}
