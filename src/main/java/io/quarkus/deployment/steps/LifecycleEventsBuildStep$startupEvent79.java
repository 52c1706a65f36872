/*
 * Starts lifecycle event handling at startup. deploy_0 reads the ShutdownContext, keyed by its
 * class name, and the bean container that ArcProcessor$generateResources68 stores under
 * proxykey155, then passes both to ArcRecorder.handleLifecycleEvents. That task therefore has to
 * run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class LifecycleEventsBuildStep$startupEvent79 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new ArcRecorder();
        final Object temp_0 = context.getValue("io.quarkus.runtime.ShutdownContext");
        final Object temp_2 = context.getValue("proxykey155");
        final Object temp_3 = locals[0];
        ((ArcRecorder) temp_3).handleLifecycleEvents((ShutdownContext) temp_0, (BeanContainer) temp_2);
    }
}
