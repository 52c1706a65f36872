/*
 * A dependent bean. Each get calls create, which fetches the declaring InfinispanClientProducer
 * through the supplied bean, calls its remoteCacheManager method and returns the result. The get
 * method then records that result in the caller's creational context. getBeanClass names the
 * producer class, while getTypes lists RemoteCacheManager and Object.
 */
package io.quarkus.infinispan.client.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;

import org.infinispan.client.hotrod.RemoteCacheManager;

/**
 * The bean of type RemoteCacheManager that InfinispanClientProducer.remoteCacheManager() produces.
 */
public class InfinispanClientProducer_ProducerMethod_remoteCacheManager_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * Supplies the declaring bean. The object it returns must be both an
     * InjectableReferenceProvider and an InjectableBean, because create and getDeclaringBean cast
     * it to those types.
     */
    private final Supplier declaringProviderSupplier;

    public InfinispanClientProducer_ProducerMethod_remoteCacheManager_Bean(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        HashSet c = new HashSet();
        c.add(RemoteCacheManager.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    public RemoteCacheManager get(CreationalContext creationalContext) {
        RemoteCacheManager instance = create(creationalContext);
        // Every get runs the producer method again and records the result as a dependent in the
        // caller's context.
        CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        return instance;
    }

    public Object get() {
        return this;
    }

    public RemoteCacheManager create(CreationalContext creationalContext) {
        InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider) declaringProviderSupplier.get();
        InfinispanClientProducer declaringInstance = (InfinispanClientProducer) declaringProvider
                .get(CreationalContextImpl.child(declaringProvider, creationalContext));
        return declaringInstance.remoteCacheManager();
    }

    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "f94d1eb6b03dfa5af711ea654b2e535179983d47";
    }

    public Class getBeanClass() {
        return InfinispanClientProducer.class;
    }
}
