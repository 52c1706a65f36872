/*
 * Describes SmallRyeReactiveMessagingLifecycle as a bean with no scope of its own, so each get
 * builds a new instance instead of consulting a context. create sets the mediatorManager field
 * from the provider that the constructor's Supplier yields. get then records the new instance as a
 * dependent of the caller's creational context, so it is destroyed along with that context.
 */
package io.quarkus.smallrye.reactivemessaging.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.smallrye.reactive.messaging.extension.MediatorManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;

public class SmallRyeReactiveMessagingLifecycle_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * Yields the provider of MediatorManager. It is read at each create rather than in the
     * constructor.
     */
    private final Supplier injectProviderSupplier1;

    public SmallRyeReactiveMessagingLifecycle_Bean(Supplier injectProviderSupplier1) {
        this.injectProviderSupplier1 = injectProviderSupplier1;
        HashSet c = new HashSet();
        c.add(SmallRyeReactiveMessagingLifecycle.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    public SmallRyeReactiveMessagingLifecycle get(CreationalContext creationalContext) {
        SmallRyeReactiveMessagingLifecycle instance = create(creationalContext);
        // Without this step, releasing the caller's context would not destroy the instance.
        CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        return instance;
    }

    public Object get() {
        return this;
    }

    public SmallRyeReactiveMessagingLifecycle create(CreationalContext creationalContext) {
        SmallRyeReactiveMessagingLifecycle instance = new SmallRyeReactiveMessagingLifecycle();
        InjectableReferenceProvider injectProvider1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
        // The child context ties whatever the provider creates for this field to the lifecycle
        // instance's creational context.
        instance.mediatorManager = (MediatorManager) injectProvider1
                .get(CreationalContextImpl.child(injectProvider1, creationalContext));
        return instance;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "1899d1b6d333c1077f0e24ec4f694fdc09793437";
    }

    public Class getBeanClass() {
        return SmallRyeReactiveMessagingLifecycle.class;
    }
}
