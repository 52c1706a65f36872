/*
 * Obtains two HTTP handlers from a single HttpSecurityRecorder at startup and stores them in the
 * context: the authentication mechanism handler under proxykey139 and the permission check handler
 * under proxykey140.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$setupAuthenticationMechanisms61 implements StartupTask {

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new HttpSecurityRecorder();
        final Object temp_1 = locals[0];
        context.putValue("proxykey139", ((HttpSecurityRecorder) temp_1).authenticationMechanismHandler());
        // The same recorder instance serves both calls.
        final Object temp_2 = locals[0];
        context.putValue("proxykey140", ((HttpSecurityRecorder) temp_2).permissionCheckHandler());
    }

    @Override
    public void deploy(StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }
}
