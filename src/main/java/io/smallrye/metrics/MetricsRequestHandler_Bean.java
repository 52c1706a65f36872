/*
 * Describes MetricsRequestHandler as an application-scoped bean with no injected dependencies. The
 * application context holds one instance, built with the no-argument constructor on the first get.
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

public class MetricsRequestHandler_Bean implements InjectableBean, Supplier {

    /**
     * Read-only set of the two types, MetricsRequestHandler and Object, that an injection point
     * can ask for.
     */
    private final Set types;

    public MetricsRequestHandler_Bean() {
        HashSet c = new HashSet();
        c.add(MetricsRequestHandler.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the application context, creating it there on first use.
     */
    public MetricsRequestHandler get(CreationalContext creationalContext) {
        // Calls create only when the application context has no instance yet; later calls return
        // that same instance.
        return (MetricsRequestHandler) Arc.container().getActiveContext(getScope()).get(this,
                new CreationalContextImpl<>(this));
    }

    /**
     * Returns the bean itself, so it can be passed wherever a Supplier of this provider is
     * expected.
     */
    public Object get() {
        return this;
    }

    public MetricsRequestHandler create(CreationalContext creationalContext) {
        return new MetricsRequestHandler();
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "8a091810fbf8d37a6434ac899780042d9e2bb341";
    }

    public Class getBeanClass() {
        return MetricsRequestHandler.class;
    }
}
