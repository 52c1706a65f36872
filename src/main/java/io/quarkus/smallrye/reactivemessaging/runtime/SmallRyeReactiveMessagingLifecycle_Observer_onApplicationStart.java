package io.quarkus.smallrye.reactivemessaging.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.runtime.StartupEvent;

import java.lang.reflect.Type;
import java.util.function.Supplier;

import javax.enterprise.inject.spi.EventContext;
import javax.interceptor.Interceptor;

/**
 * The observer of StartupEvent that SmallRyeReactiveMessagingLifecycle.onApplicationStart declares:
 * it starts the mediators, which connects each channel to its connector.
 */
public class SmallRyeReactiveMessagingLifecycle_Observer_onApplicationStart implements InjectableObserverMethod {

    private final Supplier declaringProviderSupplier;

    public SmallRyeReactiveMessagingLifecycle_Observer_onApplicationStart(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
    }

    public Class getBeanClass() {
        return SmallRyeReactiveMessagingLifecycle.class;
    }

    public Type getObservedType() {
        return StartupEvent.class;
    }

    /**
     * LIBRARY_BEFORE is 1000 and observers run in ascending order. This one therefore runs before
     * application observers at the default priority, 2500.
     */
    public int getPriority() {
        return Interceptor.Priority.LIBRARY_BEFORE;
    }

    /**
     * The declaring bean is dependent: an instance is created for the notification and destroyed
     * after it.
     */
    public void notify(EventContext eventContext) {
        // The declaring bean is fetched through the supplier on each notification.
        InjectableBean declaringBean = (InjectableBean) declaringProviderSupplier.get();
        // A fresh context owned by the declaring bean holds the instance's dependents until
        // destroy releases them.
        CreationalContextImpl creationalContext = new CreationalContextImpl(declaringBean);
        SmallRyeReactiveMessagingLifecycle instance = (SmallRyeReactiveMessagingLifecycle) declaringBean
                .get(creationalContext);
        instance.onApplicationStart((StartupEvent) eventContext.getEvent());
        declaringBean.destroy(instance, creationalContext);
    }
}
