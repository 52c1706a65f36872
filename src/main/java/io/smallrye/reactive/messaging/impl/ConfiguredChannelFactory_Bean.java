/*
 * Describes ConfiguredChannelFactory as an application-scoped bean that also answers to
 * ChannelRegistar, so Any-qualified ChannelRegistar lookups find it. create resolves four Instance
 * handles and the bean manager as constructor arguments. It then sets the private
 * publisherDecoratorInstance field by reflection. The instance helper builds every handle, each
 * with a child of the caller's creational context.
 */
package io.smallrye.reactive.messaging.impl;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.BeanManagerProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;
import io.smallrye.reactive.messaging.ChannelRegistar;
import io.smallrye.reactive.messaging.ChannelRegistry;
import io.smallrye.reactive.messaging.PublisherDecorator;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.reactive.messaging.spi.IncomingConnectorFactory;
import org.eclipse.microprofile.reactive.messaging.spi.OutgoingConnectorFactory;

public class ConfiguredChannelFactory_Bean implements InjectableBean, Supplier {

    private final Set types;

    public ConfiguredChannelFactory_Bean() {
        HashSet c = new HashSet();
        c.add(ConfiguredChannelFactory.class);
        // Adding ChannelRegistar is what puts this bean into MediatorManager's registrar handle.
        c.add(ChannelRegistar.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the application context, creating it there on first use.
     */
    public ConfiguredChannelFactory get(CreationalContext creationalContext) {
        return (ConfiguredChannelFactory) Arc.container().getActiveContext(getScope()).get(this,
                new CreationalContextImpl<>(this));
    }

    public Object get() {
        return this;
    }

    /**
     * Calls the @Inject constructor with the connectors, the config, the channel registry and the
     * bean manager, then injects the publisher decorators.
     */
    public ConfiguredChannelFactory create(CreationalContext creationalContext) {
        // Arguments are evaluated left to right, so the handles take positions 0 to 3 in the order
        // of the constructor's parameters. The bean manager is the fifth argument.
        ConfiguredChannelFactory instance = new ConfiguredChannelFactory(
                instance(IncomingConnectorFactory.class, true, 0, creationalContext),
                instance(OutgoingConnectorFactory.class, true, 1, creationalContext),
                instance(Config.class, false, 2, creationalContext),
                instance(ChannelRegistry.class, true, 3, creationalContext),
                new BeanManagerProvider().get(CreationalContextImpl.child(creationalContext)));
        // The field is written by name through reflection, so renaming it in
        // ConfiguredChannelFactory breaks creation at runtime rather than at compile time.
        Reflections.writeField(ConfiguredChannelFactory.class, "publisherDecoratorInstance", instance,
                instance(PublisherDecorator.class, false, -1, creationalContext));
        return instance;
    }

    /**
     * With any true, the Any qualifier is added and beans match whatever their qualifiers; with
     * false, the set stays empty and only default-qualified beans match. position is the
     * constructor parameter index, or -1 for the field.
     */
    private Instance instance(Type type, boolean any, int position, CreationalContext creationalContext) {
        return (Instance) new InstanceProvider(new ParameterizedTypeImpl(Instance.class, type),
                any ? Collections.singleton(Any.Literal.INSTANCE) : Collections.emptySet(), this, Collections.emptySet(),
                null, position).get(CreationalContextImpl.child(creationalContext));
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "357143c7c84c059ff93b9808a2a6e9764e92994f";
    }

    public Class getBeanClass() {
        return ConfiguredChannelFactory.class;
    }
}
