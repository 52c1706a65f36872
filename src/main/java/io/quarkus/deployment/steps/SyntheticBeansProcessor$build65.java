/*
 * Collects two objects from the startup context, stored under proxykey98 and proxykey97, into a
 * HashMap keyed by two fixed bean identifier strings, and passes that map to
 * ArcRecorder.initSupplierBeans. The three-slot steps array holds the recorder in slot 0 and the
 * map in slots 1 and 2.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$build65 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        deploy_0(startupContext, (new Object[3]));
    }

    public void deploy_0(StartupContext startupContext, Object[] steps) {
        steps[1] = new HashMap<>();
        {
            Object beans;
            Object eventLoopGroupSupplier;
            beans = steps[1];
            // The values are put without a cast, so the map holds whatever the startup context
            // returned; HashMap also accepts a null value.
            eventLoopGroupSupplier = startupContext.getValue("proxykey98");
            ((Map) beans).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                    eventLoopGroupSupplier);
            eventLoopGroupSupplier = startupContext.getValue("proxykey97");
            ((Map) beans).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
                    eventLoopGroupSupplier);
        }
        steps[2] = steps[1];
        // The recorder receives the map only after both entries are in place.
        steps[0] = new ArcRecorder();
        {
            Object beans;
            beans = steps[2];
            ((ArcRecorder) steps[0]).initSupplierBeans(((Map) beans));
        }
    }
}
