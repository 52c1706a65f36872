/*
 * Describes InternalChannelRegistry to the Arc container as an application-scoped bean matched by
 * the types InternalChannelRegistry, ChannelRegistry and Object. The container reaches the shared
 * registry through get(CreationalContext), whose application context calls create only while it
 * holds none, and create builds a plain registry with nothing injected.
 */
package io.smallrye.reactive.messaging.impl;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.smallrye.reactive.messaging.ChannelRegistry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class InternalChannelRegistry_Bean implements InjectableBean, Supplier {

    private final Set types;

    public InternalChannelRegistry_Bean() {
        HashSet c = new HashSet();
        c.add(InternalChannelRegistry.class);
        c.add(ChannelRegistry.class);
        c.add(Object.class);
        // Wrapped read-only, so getTypes returns this one set on every call and no caller can
        // alter it.
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the application context, creating it there on first use.
     */
    public InternalChannelRegistry get(CreationalContext creationalContext) {
        return (InternalChannelRegistry) Arc.container().getActiveContext(getScope()).get(this,
                new CreationalContextImpl<>(this));
    }

    /**
     * As a Supplier the bean returns itself, not a registry.
     */
    public Object get() {
        return this;
    }

    public InternalChannelRegistry create(CreationalContext creationalContext) {
        return new InternalChannelRegistry();
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "3e7e8107d0c493c2c2845efdc24b5e02c7d4f02a";
    }

    public Class getBeanClass() {
        return InternalChannelRegistry.class;
    }
}
