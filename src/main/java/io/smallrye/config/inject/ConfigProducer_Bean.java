/*
 * Describes ConfigProducer as an application-scoped bean that resolves as ConfigProducer,
 * Serializable or Object. The application context keeps one instance, built by create with the
 * no-argument constructor.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class ConfigProducer_Bean implements InjectableBean, Supplier {

    private final Set types;

    public ConfigProducer_Bean() {
        HashSet c = new HashSet();
        c.add(ConfigProducer.class);
        // Listing Serializable lets an injection point of that type resolve to this bean as well.
        c.add(Serializable.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the application context, creating it there on first use.
     */
    public ConfigProducer get(CreationalContext creationalContext) {
        // Ignores the caller's creational context; the application context gets one tied to this
        // bean instead.
        return (ConfigProducer) Arc.container().getActiveContext(getScope()).get(this, new CreationalContextImpl<>(this));
    }

    /**
     * Returns the bean itself, so it can be passed as the Supplier of its own provider.
     */
    public Object get() {
        return this;
    }

    public ConfigProducer create(CreationalContext creationalContext) {
        return new ConfigProducer();
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "0ac5adc51767062b6881d94644de0f78f8567615";
    }

    public Class getBeanClass() {
        return ConfigProducer.class;
    }
}
