/*
 * Creates the HTTP router from the Vert.x supplier under "proxykey163" and the shutdown context,
 * stores it under "proxykey167", and then registers five blocking routes on it. Three routes, at
 * "/health", "/health/live" and "/health/ready", are built here with new SmallRye health handlers.
 * The other two use route functions and handlers that other tasks stored under
 * "proxykey135"/"proxykey141" and "proxykey136"/"proxykey142". The finalize router task reads
 * "proxykey167", so this task must run before it and after the Vert.x build task.
 */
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

public class VertxHttpProcessor$initializeRouter75 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        // Thirteen slots: the recorder, then for each of the three health routes a BasicRoute and
        // its handler, each held in two slots.
        deploy_0(startupContext, new Object[13]);
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        results[0] = new VertxHttpRecorder();
        Object vertx = startupContext.getValue("proxykey163");
        Object shutDownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // Stores the router under "proxykey167" before the addRoute calls, which read it back from
        // the context.
        startupContext.putValue("proxykey167",
                ((VertxHttpRecorder) results[0]).initializeRouter(((Supplier) vertx), LaunchMode.NORMAL,
                        ((ShutdownContext) shutDownContext)));
        // The BasicRoute object itself is passed to addRoute cast to Function, so its path has to
        // be set before that call.
        results[1] = new BasicRoute();
        ((BasicRoute) results[1]).setPath("/health");
        results[2] = results[1];

        results[3] = new SmallRyeHealthHandler();
        results[4] = results[3];

        // The router is read back from the context rather than kept from the initializeRouter
        // call, and this one value is reused by every addRoute below.
        Object router = startupContext.getValue("proxykey167");
        Object healthRoute = results[2];
        Object healthHandler = results[4];
        ((VertxHttpRecorder) results[0]).addRoute(((RuntimeValue) router), ((Function) healthRoute),
                ((Handler) healthHandler), HandlerType.BLOCKING);

        results[5] = new BasicRoute();

        ((BasicRoute) results[5]).setPath("/health/live");
        results[6] = results[5];

        results[7] = new SmallRyeLivenessHandler();
        results[8] = results[7];

        Object livenessRoute = results[6];
        Object livenessHandler = results[8];

        ((VertxHttpRecorder) results[0]).addRoute(((RuntimeValue) router),
                ((Function) livenessRoute), ((Handler) livenessHandler),
                HandlerType.BLOCKING);

        results[9] = new BasicRoute();

        ((BasicRoute) results[9]).setPath("/health/ready");
        results[10] = results[9];

        results[11] = new SmallRyeReadinessHandler();
        results[12] = results[11];

        Object readinessRoute = results[10];
        Object readinessHandler = results[12];

        ((VertxHttpRecorder) results[0]).addRoute(((RuntimeValue) router),
                ((Function) readinessRoute), ((Handler) readinessHandler),
                HandlerType.BLOCKING);

        // These objects are not built here. They are taken from the context and cast to Function
        // and Handler, so the tasks that stored them must have put values of those types.
        Object metricsScopeRoute = startupContext.getValue("proxykey135");
        Object metricsScopeHandler = startupContext.getValue("proxykey141");

        ((VertxHttpRecorder) results[0]).addRoute(((RuntimeValue) router),
                ((Function) metricsScopeRoute), ((Handler) metricsScopeHandler),
                HandlerType.BLOCKING);

        // Registered last, after the metrics scope route; like the other four routes it runs as
        // HandlerType.BLOCKING.
        Object metricsRoute =
                startupContext.getValue("proxykey136");
        Object metricsHandler = startupContext.getValue("proxykey142");

        ((VertxHttpRecorder) results[0]).addRoute(((RuntimeValue) router),
                ((Function) metricsRoute), ((Handler) metricsHandler),
                HandlerType.BLOCKING);
    }
}
