/*
 * Describes the application scoped bean InfinispanClientProducer to the container. The get method
 * hands the work to the active application context, which calls create when no instance is held
 * yet. The create method builds the producer and writes a BeanManager into its beanManager field
 * by reflection. The destroy method runs the instance's own destroy and then releases its
 * creational context. The remoteCacheManager producer method bean reaches its declaring instance
 * through this bean's get.
 */
package io.quarkus.infinispan.client.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.BeanManagerProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Reflections;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class InfinispanClientProducer_Bean implements InjectableBean, Supplier {

    /**
     * Bean types, InfinispanClientProducer and Object, in a read-only set.
     */
    private final Set types;

    public InfinispanClientProducer_Bean() {
        HashSet c = new HashSet();
        c.add(InfinispanClientProducer.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the application context, creating it there on first use.
     */
    public InfinispanClientProducer get(CreationalContext creationalContext) {
        // The creational context passed in is not used. A new one owned by this bean goes to the
        // application context instead.
        return (InfinispanClientProducer) Arc.container().getActiveContext(getScope()).get(this,
                new CreationalContextImpl<>(this));
    }

    public Object get() {
        return this;
    }

    public InfinispanClientProducer create(CreationalContext creationalContext) {
        InfinispanClientProducer instance = new InfinispanClientProducer();
        // The field is written by name through reflection, so if the field in
        // InfinispanClientProducer is renamed, this fails at run time rather than at compile time.
        Reflections.writeField(InfinispanClientProducer.class, "beanManager", instance,
                new BeanManagerProvider().get(CreationalContextImpl.child(creationalContext)));
        return instance;
    }

    /**
     * Runs the producer's @PreDestroy, which stops the cache manager.
     */
    public void destroy(Object instance, CreationalContext creationalContext) {
        ((InfinispanClientProducer) instance).destroy();
        // The context is released only after the instance's own destroy has run, so what it
        // depends on is still there while it shuts down.
        creationalContext.release();
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "522e21119dae9c5a5a61b345a29b4f7a976479e4";
    }

    public Class getBeanClass() {
        return InfinispanClientProducer.class;
    }
}
