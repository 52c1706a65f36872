/*
 * Builds two lists and hands them to SmallRyeContextPropagationRecorder.configureStaticInit: a
 * providers list holding one ArcContextProvider, and an extensions list holding a
 * MutinyContextManagerExtension followed by an RxJava2ContextPropagator. Each new object is placed
 * in a steps slot, copied to the next slot and read back from the copy, so slots 1–2, 5–6 and 7–8
 * hold the same references, and slots 4 and 10 alias the lists in slots 3 and 9. Slot 0 holds the
 * recorder, which is created only after both lists are complete.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.smallrye.context.propagators.rxjava2.RxJava2ContextPropagator;
import io.smallrye.mutiny.context.MutinyContextManagerExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SmallRyeContextPropagationProcessor$buildStatic46 implements StartupTask {
    public void deploy_0(StartupContext startupContext, Object[]steps ) 
 {
    
        // Slot 3 is the providers list; it gets its single element before slot 4 is pointed at the
        // same list.
        steps[(3)] = new ArrayList<>();
        steps[(1)] = new ArcContextProvider();
        steps[(2)] = steps[(1)];
        {
            Object arcContextProvider;
            Object providers;
            providers = steps[(3)];
            arcContextProvider = steps[(2)];
            ((Collection)providers).add(arcContextProvider);
        }
        steps[(4)] = steps[(3)];
        // Slot 9 is the extensions list, filled in the block below and then aliased by slot 10.
        steps[(9)] = new ArrayList<>();
        steps[(5)] = new MutinyContextManagerExtension();
        steps[(6)] = steps[(5)];
        // The extensions are added Mutiny extension first, RxJava2 propagator second, and
        // configureStaticInit receives them in that order.
        steps[(7)] = new RxJava2ContextPropagator();
        steps[(8)] = steps[(7)];
        {
            Object rxJava2ContextPropagator;
            Object mutinyContextManagerExtension;
            Object extensions;
            extensions = steps[(9)];
            mutinyContextManagerExtension = steps[(6)];
            ((Collection)extensions).add(mutinyContextManagerExtension);
            rxJava2ContextPropagator = steps[(8)];
            ((Collection)extensions).add(rxJava2ContextPropagator);
        }
        steps[(10)] = steps[(9)];
        steps[(0)] = new SmallRyeContextPropagationRecorder();
        {
            Object extensions;
            Object providers;
            // The lists are passed as raw List references from the alias slots, so no element type
            // is checked at this call.
            providers = steps[(4)];
            extensions = steps[(10)];
            ((SmallRyeContextPropagationRecorder)steps[(0)]).configureStaticInit(((List)providers), ((List)extensions));
        }
    }

@Override
public void deploy(StartupContext context) {
// The array length, 11, covers the highest slot used, 10; a shorter array would throw
// ArrayIndexOutOfBoundsException.
deploy_0(context, new Object[11]);
}
}
