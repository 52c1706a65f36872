/*
 * Completes HTTP setup in one pass over the shared startup context. It first stores a graceful
 * shutdown handler under "proxykey174", then wraps three handlers stored by other tasks in
 * prioritized filters collected in a list. It calls finalizeRouter with the router from
 * "proxykey167", the Vert.x supplier from "proxykey163", that list and the generated
 * configurations. Last, it calls startServer with the value from "proxykey121". Every key it reads
 * must already be in the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Final HTTP step: wraps the CORS, authentication and permission check handlers in filters,
 * finalizes the router and starts the server.
 */
public class VertxHttpProcessor$finalizeRouter77 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        // Eleven slots: the recorder, three filters each held in two slots, the list held in two
        // slots, and the HTTP and shutdown configurations.
        deploy_0(startupContext, new Object[11]);
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        try {
            results[0] = new VertxHttpRecorder();
            // Stored in the context and then read back below as gracefulShutdown, which
            // finalizeRouter receives cast to GracefulShutdownFilter.
            startupContext.putValue("proxykey174", ((VertxHttpRecorder) results[0]).createGracefulShutdownHandler());
            results[7] = new ArrayList();
            results[1] = new Filters.SimpleFilter();
            Object cors = startupContext.getValue("proxykey111");
            ((Filters.SimpleFilter) results[1]).setHandler((Handler) cors);
            // The filters get priorities 300, 200 and 100 in the order CORS, authentication,
            // permission check.
            ((Filters.SimpleFilter) results[1]).setPriority(300);
            // Slot 2 refers to the same filter object as slot 1, so the handler and priority set
            // above are what the list carries.
            results[2] = results[1];

            results[3] = new Filters.SimpleFilter();
            Object authenticationHandler = startupContext.getValue("proxykey139");
            ((Filters.SimpleFilter) results[3]).setHandler((Handler) authenticationHandler);
            ((Filters.SimpleFilter) results[3]).setPriority(200);
            results[4] = results[3];

            results[5] = new Filters.SimpleFilter();
            Object permissionCheckHandler = startupContext.getValue("proxykey140");
            ((Filters.SimpleFilter) results[5]).setHandler((Handler) permissionCheckHandler);
            ((Filters.SimpleFilter) results[5]).setPriority(100);
            results[6] = results[5];

            // Slot 8 is the same list as slot 7. The filters go in as CORS, then authentication,
            // then permission check.
            results[8] = results[7];
            ((ArrayList) results[8]).add(results[2]);
            ((ArrayList) results[8]).add(results[4]);
            ((ArrayList) results[8]).add(results[6]);

            results[9] = Config.HttpConfiguration_2;
            results[10] = Config.ShutdownConfig_2;
            Object beanContainer = startupContext.getValue("proxykey155");
            Object filterList = results[8];

            // "proxykey163" is the Vert.x supplier from VertxCoreProcessor$build74.
            Object vertx = startupContext.getValue("proxykey163");
            Object router = startupContext.getValue("proxykey167");
            // This false flag and the two null arguments below are fixed constants passed to
            // finalizeRouter, not values read from the context.
            boolean requireBodyHandler = false;
            Object httpConfiguration = results[9];
            Object gracefulShutdown = startupContext.getValue("proxykey174");
            Object shutdownConfig = results[10];

            ((VertxHttpRecorder) results[0]).finalizeRouter(((BeanContainer) beanContainer), null,
                    ((List) filterList), ((Supplier) vertx), ((RuntimeValue) router), "/",
                    LaunchMode.NORMAL, requireBodyHandler,
                    null, ((HttpConfiguration) httpConfiguration), ((GracefulShutdownFilter) gracefulShutdown),
                    ((ShutdownConfig) shutdownConfig));

            Object shutDownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            boolean startVirtual = false;
            boolean startSocket = true;
            // Value stored by the event loop count task; startServer receives it cast to Supplier
            // along with the same Vert.x supplier used by finalizeRouter.
            Object eventLoopCount = startupContext.getValue("proxykey121");

            ((VertxHttpRecorder) results[0]).startServer(((Supplier) vertx), (ShutdownContext) shutDownContext,
                    ((HttpConfiguration) httpConfiguration), LaunchMode.NORMAL, startVirtual,
                    startSocket, ((Supplier) eventLoopCount), "graphql-ws");
        } catch (Throwable undeclared) {
            // Lets deploy_0 omit a throws clause while any checked exception from the recorder
            // calls still reaches the caller unchanged.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to a type variable is erased at runtime, so the original throwable is thrown as
        // is. The method never returns normally; its RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
