/*
 * Creates a banner supplier from a fixed text and the banner runtime settings, and publishes it
 * under proxykey124, where LoggingResourceProcessor$setupLoggingRuntimeInit60 reads it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BannerRecorder;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class BannerProcessor$recordBanner53 implements StartupTask {

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = Config.BannerRuntimeConfig_2;
        locals[0] = new BannerRecorder();
        final Object temp_1 = locals[1];
        final Object temp_2 = locals[0];
        // The multi-line text is passed exactly as written, escapes included; the returned value
        // is what the logging task later casts to RuntimeValue.
        context.putValue("proxykey124",
                ((BannerRecorder) temp_2).provideBannerSupplier("__  ____  __  _____   ___  __ ____  ______ \n --/ __ \\/ / / / _ | / _ \\/ //_/ / / / __/ \n -/ /_/ / /_/ / __ |/ , _/ ,< / /_/ /\\ \\   \n--\\___\\_\\____/_/ |_/_/|_/_/|_|\\____/___/   \n",
                        (BannerRuntimeConfig) temp_1));
    }

    @Override
    public void deploy(StartupContext context) {
        Object[] locals = new Object[2];
        deploy_0(context, locals);
    }
}
