/*
 * Describes ReactiveMessagingEventConsumer to the Arc container as an application-scoped bean
 * typed as the consumer and as Object. The constructor receives a supplier of the reference
 * provider for the RemoteCacheManager. create asks that supplier for the provider and the provider
 * for the manager, and writes the manager into the consumer's cacheManager field before returning
 * it. get(CreationalContext) defers to the active application context, which calls create only
 * while it holds no consumer, so all five channel methods run on one instance and one manager.
 */
package org.kie.kogito.index.messaging;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

import org.infinispan.client.hotrod.RemoteCacheManager;

public class ReactiveMessagingEventConsumer_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Supplier injectProviderSupplier1;

    public ReactiveMessagingEventConsumer_Bean(Supplier injectProviderSupplier1) {
        this.injectProviderSupplier1 = injectProviderSupplier1;
        HashSet c = new HashSet();
        c.add(ReactiveMessagingEventConsumer.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the application context, creating it there on first use.
     */
    public ReactiveMessagingEventConsumer get(CreationalContext creationalContext) {
        return (ReactiveMessagingEventConsumer) Arc.container().getActiveContext(getScope()).get(this,
                new CreationalContextImpl<>(this));
    }

    public Object get() {
        return this;
    }

    public ReactiveMessagingEventConsumer create(CreationalContext creationalContext) {
        ReactiveMessagingEventConsumer instance = new ReactiveMessagingEventConsumer();
        // The supplier is read here at create time, not in the constructor; the child creational
        // context ties the resolved manager to this consumer's context.
        InjectableReferenceProvider injectProvider1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
        instance.cacheManager = (RemoteCacheManager) injectProvider1
                .get(CreationalContextImpl.child(injectProvider1, creationalContext));
        return instance;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    // The mediators of the five channels look the consumer up by this identifier.
    public String getIdentifier() {
        return "ddebb831d8014af1c20bb2a53961eb0e73871e3e";
    }

    public Class getBeanClass() {
        return ReactiveMessagingEventConsumer.class;
    }
}
