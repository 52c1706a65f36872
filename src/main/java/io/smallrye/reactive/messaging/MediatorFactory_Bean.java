/*
 * Describes MediatorFactory as an application-scoped bean, created once by the application context
 * with its no-argument constructor. MediatorManager_Bean sets its mediatorFactory field from a
 * provider of this type.
 */
package io.smallrye.reactive.messaging;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class MediatorFactory_Bean implements InjectableBean, Supplier {

    private final Set types;

    public MediatorFactory_Bean() {
        HashSet c = new HashSet();
        c.add(MediatorFactory.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the application context, creating it there on first use.
     */
    public MediatorFactory get(CreationalContext creationalContext) {
        // A fresh creational context owned by this bean replaces the caller's, so the shared
        // instance is not tied to any single injection.
        return (MediatorFactory) Arc.container().getActiveContext(getScope()).get(this, new CreationalContextImpl<>(this));
    }

    public Object get() {
        return this;
    }

    public MediatorFactory create(CreationalContext creationalContext) {
        // Nothing is injected; the factory needs no setup here.
        return new MediatorFactory();
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "25e90d7d1642399a599a3f44269e7a98c5ead5a6";
    }

    public Class getBeanClass() {
        return MediatorFactory.class;
    }
}
