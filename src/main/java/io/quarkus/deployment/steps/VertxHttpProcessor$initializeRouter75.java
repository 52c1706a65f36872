package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Creates the router and adds five blocking routes to it: /health, /health/live, /health/ready and
 * two routes read from the context.
 */
public class VertxHttpProcessor$initializeRouter75 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        deploy_0(startupContext, new Object[13]);
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        results[0] = new VertxHttpRecorder();
        Object mainSupplier = startupContext.getValue("proxykey163");
        Object launchMode = LaunchMode.valueOf("NORMAL");
        Object shutDownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // Stores the router under "proxykey167" before any addRoute call, since each route reads
        // it back from the context.
        startupContext.putValue("proxykey167",
                ((VertxHttpRecorder) results[0]).initializeRouter(((Supplier) mainSupplier), ((LaunchMode) launchMode),
                        ((ShutdownContext) shutDownContext)));
        // The BasicRoute is passed to addRoute as the route Function, so it selects the path.
        results[1] = new BasicRoute();
        String str = "/health";
        ((BasicRoute) results[1]).setPath(str);
        results[2] = ((BasicRoute) results[1]);

        results[3] = new SmallRyeHealthHandler();
        results[4] = ((SmallRyeHealthHandler) results[3]);

        Object router = startupContext.getValue("proxykey167");
        Object simpleFilterClassDesc = results[2];
        Object smallRyeHealthHandlerClassDesc = results[4];
        // All five routes use BLOCKING handlers, so the health checks are not run on an event loop
        // thread.
        Object handlerType = HandlerType.valueOf("BLOCKING");

        ((VertxHttpRecorder) results[0]).addRoute(((RuntimeValue) router), ((Function) simpleFilterClassDesc),
                ((Handler) smallRyeHealthHandlerClassDesc), ((HandlerType) handlerType));

        results[5] = new BasicRoute();

        String str1 = "/health/live";
        ((BasicRoute) results[5]).setPath(str1);
        results[6] = ((BasicRoute) results[5]);

        results[7] = new SmallRyeLivenessHandler();
        results[8] = ((SmallRyeLivenessHandler) results[7]);

        Object router2 = startupContext.getValue("proxykey167");
        Object simpleFilterClassDesc2 = results[6];
        Object livenessHandler = results[8];
        Object handlerType2 = HandlerType.valueOf("BLOCKING");

        ((VertxHttpRecorder) results[0]).addRoute(((RuntimeValue) router2),
                ((Function) simpleFilterClassDesc2), ((Handler) livenessHandler),
                ((HandlerType) handlerType2));

        results[9] = new BasicRoute();

        String str2 = "/health/ready";
        ((BasicRoute) results[9]).setPath(str2);
        results[10] = ((BasicRoute) results[9]);

        results[11] = new SmallRyeReadinessHandler();
        results[12] = ((SmallRyeReadinessHandler) results[11]);

        Object router3 = startupContext.getValue("proxykey167");
        Object simpleFilterClassDesc3 = results[10];
        Object readinessHandler = results[12];
        Object handlerType3 = HandlerType.valueOf("BLOCKING");

        ((VertxHttpRecorder) results[0]).addRoute(((RuntimeValue) router3),
                ((Function) simpleFilterClassDesc3), ((Handler) readinessHandler),
                ((HandlerType) handlerType3));

        Object router4 = startupContext.getValue("proxykey167");
        // "proxykey135" and "proxykey141" must be stored by earlier steps, or nulls are passed to
        // addRoute.
        Object smallRyeHealthDeploymentTemplateClassDesc = startupContext.getValue("proxykey135");
        Object handlerClassDesc = startupContext.getValue("proxykey141");
        Object handlerType4 = HandlerType.valueOf("BLOCKING");

        ((VertxHttpRecorder) results[0]).addRoute(((RuntimeValue) router4),
                ((Function) smallRyeHealthDeploymentTemplateClassDesc), ((Handler) handlerClassDesc),
                ((HandlerType) handlerType4));

        Object router5 = startupContext.getValue("proxykey167");
        // Same pattern as above, using "proxykey136" for the route function and "proxykey142" for
        // the handler.
        Object routeFunction5 =
                startupContext.getValue("proxykey136");
        Object handlerClassDesc2 = startupContext.getValue("proxykey142");
        Object handlerType5 = HandlerType.valueOf("BLOCKING");

        ((VertxHttpRecorder) results[0]).addRoute(((RuntimeValue) router5),
                ((Function) routeFunction5), ((Handler) handlerClassDesc2),
                ((HandlerType) handlerType5));
    }
}
