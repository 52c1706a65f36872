/*
 * Describes MetricRegistries as an application-scoped bean. The application context creates it
 * once via create. When the bean is destroyed, destroy runs the cleanup callback and then releases
 * the creational context.
 */
package io.smallrye.metrics;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class MetricRegistries_Bean implements InjectableBean, Supplier {

    private final Set types;

    public MetricRegistries_Bean() {
        HashSet c = new HashSet();
        c.add(MetricRegistries.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the application context, creating it there on first use.
     */
    public MetricRegistries get(CreationalContext creationalContext) {
        // The caller's creational context is not used; the application context gets one owned by
        // this bean.
        return (MetricRegistries) Arc.container().getActiveContext(getScope()).get(this, new CreationalContextImpl<>(this));
    }

    public Object get() {
        return this;
    }

    public MetricRegistries create(CreationalContext creationalContext) {
        // There is nothing to inject, so the no-argument constructor is all create needs.
        return new MetricRegistries();
    }

    /**
     * Runs the @PreDestroy, which drops the application registry, when the container shuts down.
     */
    public void destroy(Object instance, CreationalContext creationalContext) {
        ((MetricRegistries) instance).cleanUp();
        // The release comes after cleanUp, so any dependents this context holds are still alive
        // while the callback runs.
        creationalContext.release();
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "75123c34e125d2b9b9e7ce56098cd09033e3b23d";
    }

    public Class getBeanClass() {
        return MetricRegistries.class;
    }
}
