/*
 * Creates a SmallRyeMetricsRecorder and calls createRegistries with the object stored under
 * proxykey155 in the startup context, cast to BeanContainer.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

public class SmallRyeMetricsProcessor$build73 implements StartupTask {
    public void deploy_0(StartupContext startupContext, Object[]steps ) 
 {
    
        steps[(0)] = new SmallRyeMetricsRecorder();
        {
            BeanContainer beanContainer;
            // The cast happens at the lookup, so a value of another type fails here with
            // ClassCastException before createRegistries runs.
            beanContainer = ((BeanContainer)startupContext.getValue("proxykey155"));
            ((SmallRyeMetricsRecorder)steps[(0)]).createRegistries(beanContainer);
        }
        
    }

@Override
public void deploy(StartupContext context) {
deploy_0(context, new Object[1]);
}
}
