/*
 * Creates a SmallRyeContextPropagationRecorder at startup and calls configureRuntime with two
 * objects read from the startup context: the one under proxykey155, cast to BeanContainer, and the
 * one under proxykey130, cast to ExecutorService.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build70 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        deploy_0(startupContext, (new Object[1]));
    }

    public void deploy_0(StartupContext startupContext, Object[] steps) {
        steps[0] = new SmallRyeContextPropagationRecorder();
        {
            Object executorService;
            Object beanContainer;
            // Both objects are only read here, not created, so the tasks that put these keys have
            // to run first; a value of another type fails the cast with ClassCastException.
            beanContainer = startupContext.getValue("proxykey155");
            executorService = startupContext.getValue("proxykey130");
            ((SmallRyeContextPropagationRecorder)steps[0]).configureRuntime(((BeanContainer)beanContainer), ((ExecutorService)executorService));
        }
    }
}
