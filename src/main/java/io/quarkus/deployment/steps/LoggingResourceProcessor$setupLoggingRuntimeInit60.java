/*
 * Sets up logging at runtime init: a new LoggingSetupRecorder receives the LogConfig from Config,
 * two new lists and the banner value stored under proxykey124.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;

public class LoggingResourceProcessor$setupLoggingRuntimeInit60 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] locals = new Object[6];
        deploy_0(context, locals);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = Config.LogConfig_2;
        locals[2] = new ArrayList<>();
        locals[3] = locals[2];
        // Both lists stay empty; locals[2] with locals[3], and locals[4] with locals[5], each
        // alias one ArrayList.
        locals[4] = new ArrayList<>();
        locals[5] = locals[4];
        locals[0] = new LoggingSetupRecorder();
        final Object temp_3 = locals[1];
        final Object temp_4 = locals[3];
        final Object temp_5 = locals[5];
        // proxykey124 is filled by BannerProcessor$recordBanner53, which has to run first; the
        // value is cast to RuntimeValue, so a value of another type under that key fails with
        // ClassCastException.
        final Object temp_6 = context.getValue("proxykey124");
        ((LoggingSetupRecorder) locals[0])
                .initializeLogging((LogConfig) temp_3, (List) temp_4, (List) temp_5, (RuntimeValue) temp_6);
    }
}
