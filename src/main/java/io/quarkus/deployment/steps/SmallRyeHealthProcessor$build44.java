/*
 * Creates a SmallRyeHealthRecorder and registers with it the io.smallrye.health.ResponseProvider
 * class, loaded by name through the thread context class loader. Any throwable from loading or
 * registering is passed to rethrow, which throws it unchanged so checked exceptions leave deploy_0
 * without a throws clause.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthRecorder;

public class SmallRyeHealthProcessor$build44 implements StartupTask {
    public void deploy_0(StartupContext startupContext, Object[]steps ) 
 {
    try{
        steps[(0)] = new SmallRyeHealthRecorder();
        {
            Class responseProviderClass;
            // With initialize set to true, the class's static initializers run here, inside the
            // try.
            responseProviderClass = Class.forName("io.smallrye.health.ResponseProvider", true, Thread.currentThread().getContextClassLoader());
            ((SmallRyeHealthRecorder)steps[(0)]).registerHealthCheckResponseProvider(responseProviderClass);
        }
    }catch(
    Throwable t){
        throw rethrow(t);
    }
    }

@Override
public void deploy(StartupContext context) {
deploy_0(context, new Object[1]);
}

// Rethrows any throwable, checked or not, without declaring it.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
throw (T) thrown;
}
}
