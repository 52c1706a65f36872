/*
 * Runs after the core Vert.x task, whose supplier it reads from "proxykey163".
 * VertxRecorder.configureVertx receives that supplier, the shutdown context, normal launch mode
 * and two new HashMaps, one held as message consumer configurations and one as codecs by class.
 * forceStart is then called with the same supplier, and its result is kept under "proxykey169".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Configures the Vert.x of its supplier with two empty maps, then stores the result of
 * forceStart.
 */
public class VertxProcessor$build76 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        // Five slots: the recorder and the two maps, each map held in two slots.
        deploy_0(startupContext, new Object[5]);
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        results[1] = new HashMap();
        results[2] = results[1];
        results[3] = new HashMap();
        results[4] = results[3];
        results[0] = new VertxRecorder();
        Object vertx = startupContext.getValue("proxykey163");
        Object messageConsumerConfigurations = results[2];
        Object shutDownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object codecByClass = results[4];
        ((VertxRecorder) results[0]).configureVertx(((Supplier) vertx),
                (Map) messageConsumerConfigurations,
                LaunchMode.NORMAL, ((ShutdownContext) shutDownContext),
                (Map) codecByClass);
        // Called only after configureVertx has returned, so configuration always precedes the
        // forced start on the same supplier.
        startupContext.putValue("proxykey169", ((VertxRecorder) results[0]).forceStart(((Supplier) vertx)));
    }
}
