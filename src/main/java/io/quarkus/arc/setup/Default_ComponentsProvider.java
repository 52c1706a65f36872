/*
 * Builds the two lists the container starts with, beans and observers, and returns them in a
 * Components object whose last two arguments are empty. Each bean's no-argument get returns the
 * bean itself, so a bean object can be passed wherever a Supplier is taken. The order of the adds
 * is therefore bound by constructor arguments: a bean must exist before any bean built from it.
 * The only observer is the reactive messaging lifecycle's start method, and it is given its
 * lifecycle bean.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.runtime.LifecycleEventRunner_Bean;
import io.quarkus.infinispan.client.runtime.InfinispanClientProducer_Bean;
import io.quarkus.infinispan.client.runtime.InfinispanClientProducer_ProducerMethod_remoteCacheManager_Bean;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck_Bean;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingLifecycle_Bean;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingLifecycle_Observer_onApplicationStart;
import io.quarkus.security.runtime.IdentityProviderManagerCreator_Bean;
import io.quarkus.security.runtime.IdentityProviderManagerCreator_ProducerMethod_ipm_Bean;
import io.quarkus.security.runtime.SecurityIdentityAssociation_Bean;
import io.quarkus.security.runtime.SecurityIdentityProxy_Bean;
import io.quarkus.security.runtime.interceptor.SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_Bean;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator_Bean;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer_Bean;
import io.smallrye.config.inject.ConfigProducer_Bean;
import io.smallrye.config.inject.ConfigProducer_ProducerMethod_getConfig_Bean;
import io.smallrye.health.SmallRyeHealthReporter_Bean;
import io.smallrye.metrics.MetricRegistries_Bean;
import io.smallrye.metrics.MetricsRequestHandler_Bean;
import io.smallrye.reactive.messaging.MediatorFactory_Bean;
import io.smallrye.reactive.messaging.extension.MediatorManager_Bean;
import io.smallrye.reactive.messaging.impl.ConfiguredChannelFactory_Bean;
import io.smallrye.reactive.messaging.impl.InternalChannelRegistry_Bean;
import io.smallrye.reactive.messaging.mqtt.MqttConnector_Bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_Bean;

/**
 * Hands the bean container every bean and observer of the application. A bean that injects another
 * is given that bean, as a supplier, when it is constructed.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        List beans = new ArrayList();
        List observers = new ArrayList();
        // The check storage takes no other bean, so nothing has to come before it.
        beans.add(new SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_Bean());
        IdentityProviderManagerCreator_Bean identityProviderManagerCreator = new IdentityProviderManagerCreator_Bean();
        beans.add(identityProviderManagerCreator);
        // Built from the creator bean. At creation it asks the creator for its instance and calls
        // that instance's ipm method.
        IdentityProviderManagerCreator_ProducerMethod_ipm_Bean identityProviderManager =
                new IdentityProviderManagerCreator_ProducerMethod_ipm_Bean(identityProviderManagerCreator);
        beans.add(identityProviderManager);
        // Both the authenticator and the authorizer take the manager bean. The authorizer also
        // takes the authenticator, so the authenticator has to be built first.
        HttpAuthenticator_Bean httpAuthenticator = new HttpAuthenticator_Bean(identityProviderManager);
        beans.add(httpAuthenticator);
        beans.add(new HttpAuthorizer_Bean(httpAuthenticator, identityProviderManager));
        // The association takes the manager bean, and the proxy below takes the association, which
        // fixes the order of these three.
        SecurityIdentityAssociation_Bean securityIdentityAssociation = new SecurityIdentityAssociation_Bean(
                identityProviderManager);
        beans.add(securityIdentityAssociation);
        beans.add(new SecurityIdentityProxy_Bean(securityIdentityAssociation));
        beans.add(new LifecycleEventRunner_Bean());
        InfinispanClientProducer_Bean infinispanClientProducer = new InfinispanClientProducer_Bean();
        beans.add(infinispanClientProducer);
        // Produces a RemoteCacheManager through the producer bean added just above.
        InfinispanClientProducer_ProducerMethod_remoteCacheManager_Bean remoteCacheManager =
                new InfinispanClientProducer_ProducerMethod_remoteCacheManager_Bean(infinispanClientProducer);
        beans.add(remoteCacheManager);
        // The event consumer is given the RemoteCacheManager bean, not the producer itself.
        beans.add(new ReactiveMessagingEventConsumer_Bean(remoteCacheManager));
        // These beans take no constructor arguments, so where they sit in the list is not
        // constrained.
        beans.add(new SmallRyeHealthReporter_Bean());
        beans.add(new ShutdownReadinessCheck_Bean());
        beans.add(new MetricsRequestHandler_Bean());
        beans.add(new MetricRegistries_Bean());
        beans.add(new ConfiguredChannelFactory_Bean());
        beans.add(new MqttConnector_Bean());
        ConfigProducer_Bean configProducer = new ConfigProducer_Bean();
        beans.add(configProducer);
        // Needs the config producer built on the line above.
        beans.add(new ConfigProducer_ProducerMethod_getConfig_Bean(configProducer));
        MediatorFactory_Bean mediatorFactory = new MediatorFactory_Bean();
        beans.add(mediatorFactory);
        InternalChannelRegistry_Bean channelRegistry = new InternalChannelRegistry_Bean();
        beans.add(channelRegistry);
        // The mediator manager takes both the factory and the channel registry, so both are built
        // before it.
        MediatorManager_Bean mediatorManager = new MediatorManager_Bean(mediatorFactory, channelRegistry);
        beans.add(mediatorManager);
        SmallRyeReactiveMessagingLifecycle_Bean lifecycle = new SmallRyeReactiveMessagingLifecycle_Bean(mediatorManager);
        beans.add(lifecycle);
        // The observer holds the lifecycle bean, which is why the lifecycle is created first.
        observers.add(new SmallRyeReactiveMessagingLifecycle_Observer_onApplicationStart(lifecycle));
        return new Components(beans, observers, Collections.emptyList(), Collections.emptyMap());
    }
}
