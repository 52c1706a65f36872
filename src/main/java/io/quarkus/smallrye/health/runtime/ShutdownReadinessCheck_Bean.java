/*
 * Describes ShutdownReadinessCheck to the container as one singleton bean. The constructor fixes
 * the types and qualifiers it answers to. get asks the singleton context for the shared instance,
 * and the context calls create, which uses the no-argument constructor, only while it holds none
 * yet.
 */
package io.quarkus.smallrye.health.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.inject.Singleton;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.Readiness;

public class ShutdownReadinessCheck_Bean implements InjectableBean, Supplier {

    /**
     * The types an injection point may ask for, wrapped read-only so no caller can change how the
     * bean resolves.
     */
    private final Set types;
    private final Set qualifiers;

    public ShutdownReadinessCheck_Bean() {
        HashSet c = new HashSet();
        c.add(ShutdownReadinessCheck.class);
        c.add(HealthCheck.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
        HashSet q = new HashSet();
        // Readiness and Any are present but Default is not, so an unqualified injection point does
        // not match. Instance<HealthCheck> lookups qualified with @Readiness or @Any do match.
        q.add(Readiness.Literal.INSTANCE);
        q.add(Any.Literal.INSTANCE);
        qualifiers = Collections.unmodifiableSet(q);
    }

    /**
     * Hands out the instance held by the singleton context, creating it there on first use.
     */
    public ShutdownReadinessCheck get(CreationalContext creationalContext) {
        return (ShutdownReadinessCheck) Arc.container().getActiveContext(getScope()).get(this,
                new CreationalContextImpl<>(this));
    }

    /**
     * Returns the bean itself, so it can be handed to other beans' constructors wherever a
     * Supplier of this provider is expected.
     */
    public Object get() {
        return this;
    }

    public ShutdownReadinessCheck create(CreationalContext creationalContext) {
        return new ShutdownReadinessCheck();
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Set getTypes() {
        return types;
    }

    public Set getQualifiers() {
        return qualifiers;
    }

    public String getIdentifier() {
        return "9d392c0e11bce00e17630de21c161ac3a56f5f8c";
    }

    public Class getBeanClass() {
        return ShutdownReadinessCheck.class;
    }
}
