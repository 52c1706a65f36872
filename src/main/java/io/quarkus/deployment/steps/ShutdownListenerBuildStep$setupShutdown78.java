/*
 * Builds a list of two shutdown listeners, a new ShutdownReadinessListener followed by the object
 * stored under proxykey174 in the startup context, and passes it with Config.ShutdownConfig_2 to
 * ShutdownRecorder.setListeners. The six-slot steps array is scratch storage: slot 0 is the
 * recorder, slots 1 and 2 the readiness listener, slots 3 and 4 the list, and slot 5 the config.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown78 implements StartupTask {
    public void deploy_0(StartupContext startupContext, Object[]steps ) 
 {
    
        steps[(3)] = new ArrayList<>();
        steps[(1)] = new ShutdownReadinessListener();
        steps[(2)] = steps[(1)];
        {
            Object listener;
            Object listeners;
            listeners = steps[(3)];
            listener = steps[(2)];
            ((Collection)listeners).add(listener);
            // This value is added without a cast, so its type is checked only where the list's
            // elements are later used as listeners.
            listener = startupContext.getValue("proxykey174");
            ((Collection)listeners).add(listener);
        }
        steps[(4)] = steps[(3)];
        steps[(5)] = Config.ShutdownConfig_2;
        // The recorder is created only after the list holds both listeners in their final order.
        steps[(0)] = new ShutdownRecorder();
        {
            Object listeners;
            Object shutdownConfig;
            listeners = steps[(4)];
            shutdownConfig = steps[(5)];
            ((ShutdownRecorder)steps[(0)]).setListeners(((List)listeners), ((ShutdownConfig)shutdownConfig));
        }
        
    }

    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[6]);
    }
}
