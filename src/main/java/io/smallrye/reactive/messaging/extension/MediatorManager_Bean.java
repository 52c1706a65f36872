/*
 * Describes MediatorManager as an application-scoped bean that create assembles entirely through
 * field injection. It injects two buffer sizes from config and a handle on every ChannelRegistar.
 * It injects the MediatorFactory and ChannelRegistry from the providers the Suppliers yield, plus
 * the bean manager and a handle on the PublisherDecorator beans. The application context keeps the
 * instance; on shutdown, destroy runs its cleanup and then releases the creational context.
 */
package io.smallrye.reactive.messaging.extension;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.BeanManagerProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.smallrye.reactive.messaging.ChannelRegistar;
import io.smallrye.reactive.messaging.ChannelRegistry;
import io.smallrye.reactive.messaging.MediatorFactory;
import io.smallrye.reactive.messaging.PublisherDecorator;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;

import org.eclipse.microprofile.config.ConfigProvider;

public class MediatorManager_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * Provider for MediatorFactory; injectProviderSupplier2 supplies the one for ChannelRegistry.
     */
    private final Supplier injectProviderSupplier1;
    private final Supplier injectProviderSupplier2;

    public MediatorManager_Bean(Supplier injectProviderSupplier1, Supplier injectProviderSupplier2) {
        this.injectProviderSupplier1 = injectProviderSupplier1;
        this.injectProviderSupplier2 = injectProviderSupplier2;
        HashSet c = new HashSet();
        c.add(MediatorManager.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the application context, creating it there on first use.
     */
    public MediatorManager get(CreationalContext creationalContext) {
        return (MediatorManager) Arc.container().getActiveContext(getScope()).get(this, new CreationalContextImpl<>(this));
    }

    public Object get() {
        return this;
    }

    /**
     * Injects the buffer sizes, with their defaults, the channel registrars, the mediator factory,
     * the channel registry, the bean manager and the publisher decorators.
     */
    public MediatorManager create(CreationalContext creationalContext) {
        MediatorManager instance = new MediatorManager();
        org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();
        // Each key is read on its own and defaults to 128. For example, setting only the mp key to
        // 256 leaves defaultBufferSizeLegacy at 128; which value is used is up to MediatorManager.
        instance.defaultBufferSize = config.getOptionalValue("mp.messaging.emitter.default-buffer-size", Integer.class)
                .orElse(128);
        instance.defaultBufferSizeLegacy = config
                .getOptionalValue("smallrye.messaging.emitter.default-buffer-size", Integer.class).orElse(128);
        // The Any qualifier reaches every ChannelRegistar bean whatever its qualifiers. That
        // includes ConfiguredChannelFactory, which lists ChannelRegistar among its types.
        instance.streamRegistars = (Instance) new InstanceProvider(
                new ParameterizedTypeImpl(Instance.class, ChannelRegistar.class), Collections.singleton(Any.Literal.INSTANCE),
                this, Collections.emptySet(), null, -1).get(CreationalContextImpl.child(creationalContext));
        // The providers are taken from the Suppliers at create time, each with a child context, so
        // their dependents are released along with this bean.
        InjectableReferenceProvider injectProvider1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
        instance.mediatorFactory = (MediatorFactory) injectProvider1
                .get(CreationalContextImpl.child(injectProvider1, creationalContext));
        InjectableReferenceProvider injectProvider2 = (InjectableReferenceProvider) injectProviderSupplier2.get();
        instance.channelRegistry = (ChannelRegistry) injectProvider2
                .get(CreationalContextImpl.child(injectProvider2, creationalContext));
        // The bean manager comes straight from a new BeanManagerProvider rather than through a
        // Supplier.
        instance.beanManager = new BeanManagerProvider().get(CreationalContextImpl.child(creationalContext));
        // Unlike the registrars, the decorators are looked up without Any, so only
        // default-qualified PublisherDecorator beans are included.
        instance.decorators = (Instance) new InstanceProvider(
                new ParameterizedTypeImpl(Instance.class, PublisherDecorator.class), Collections.emptySet(), this,
                Collections.emptySet(), null, -1).get(CreationalContextImpl.child(creationalContext));
        return instance;
    }

    /**
     * Runs the @PreDestroy, which cancels the subscriptions.
     */
    public void destroy(Object instance, CreationalContext creationalContext) {
        ((MediatorManager) instance).shutdown();
        // Released after shutdown, so the dependents this context holds remain usable while the
        // subscriptions are cancelled.
        creationalContext.release();
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "ebe85b4474b72eee84745c11eac858ba2b74f247";
    }

    public Class getBeanClass() {
        return MediatorManager.class;
    }
}
