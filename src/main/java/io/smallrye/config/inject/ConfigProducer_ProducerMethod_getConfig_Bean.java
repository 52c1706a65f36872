/*
 * Makes the result of ConfigProducer.getConfig available as a Config bean with no scope of its
 * own. Each get calls create, which looks up the ConfigProducer instance through the declaring
 * provider and calls the producer. get then registers the returned Config as a dependent of the
 * caller's creational context.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;

import org.eclipse.microprofile.config.Config;

/**
 * The bean of type Config that ConfigProducer.getConfig(InjectionPoint) produces; the producer does
 * not read the injection point.
 */
public class ConfigProducer_ProducerMethod_getConfig_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * create casts what this yields to InjectableReferenceProvider and getDeclaringBean casts it
     * to InjectableBean, so the object must work as both.
     */
    private final Supplier declaringProviderSupplier;

    public ConfigProducer_ProducerMethod_getConfig_Bean(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        HashSet c = new HashSet();
        c.add(Config.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    public Config get(CreationalContext creationalContext) {
        Config instance = create(creationalContext);
        // The produced Config is released together with the caller's creational context.
        CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        return instance;
    }

    public Object get() {
        return this;
    }

    public Config create(CreationalContext creationalContext) {
        InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider) declaringProviderSupplier.get();
        ConfigProducer declaringInstance = (ConfigProducer) declaringProvider
                .get(CreationalContextImpl.child(declaringProvider, creationalContext));
        // The producer is called again on every get, and nothing here caches the result.
        return declaringInstance.getConfig(null);
    }

    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "3c7c0337f7cc93999919a2478f8fefeb5b4a97f2";
    }

    public Class getBeanClass() {
        return ConfigProducer.class;
    }
}
