/*
 * Describes HttpAuthenticator as an application-scoped bean. get returns the instance held by the
 * application context, which calls create the first time. create resolves two Instance handles,
 * passes them to the constructor, and then sets identityProviderManager from the provider the
 * Supplier yields. Each dependency gets a child of the caller's creational context, so anything
 * dependent it creates is released together with this bean.
 */
package io.quarkus.vertx.http.runtime.security;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.security.identity.IdentityProvider;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.identity.request.UsernamePasswordAuthenticationRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Instance;

public class HttpAuthenticator_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * Supplies the provider for IdentityProviderManager; the type is only checked when create
     * casts it.
     */
    private final Supplier injectProviderSupplier1;

    public HttpAuthenticator_Bean(Supplier injectProviderSupplier1) {
        this.injectProviderSupplier1 = injectProviderSupplier1;
        HashSet c = new HashSet();
        c.add(HttpAuthenticator.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the application context, creating it there on first use.
     */
    public HttpAuthenticator get(CreationalContext creationalContext) {
        // The caller's creational context is ignored. The context gets a fresh one tied to this
        // bean, so the shared instance does not live and die with whoever asked first.
        return (HttpAuthenticator) Arc.container().getActiveContext(getScope()).get(this, new CreationalContextImpl<>(this));
    }

    public Object get() {
        return this;
    }

    /**
     * Calls the @Inject constructor with the mechanisms and the username and password providers,
     * then injects the identity provider manager.
     */
    public HttpAuthenticator create(CreationalContext creationalContext) {
        // No qualifier is given, so the handle resolves only HttpAuthenticationMechanism beans
        // with the default qualifier. Position 0 is the constructor parameter index of this
        // injection point.
        Instance mechanisms = (Instance) new InstanceProvider(
                new ParameterizedTypeImpl(Instance.class, HttpAuthenticationMechanism.class), Collections.emptySet(), this,
                Collections.emptySet(), null, 0).get(CreationalContextImpl.child(creationalContext));
        // The required type is the parameterized
        // IdentityProvider<UsernamePasswordAuthenticationRequest>, so providers for other request
        // types are left out. Position 1 is the second constructor parameter.
        Instance usernamePassword = (Instance) new InstanceProvider(
                new ParameterizedTypeImpl(Instance.class,
                        new ParameterizedTypeImpl(IdentityProvider.class, UsernamePasswordAuthenticationRequest.class)),
                Collections.emptySet(), this, Collections.emptySet(), null, 1)
                        .get(CreationalContextImpl.child(creationalContext));
        HttpAuthenticator instance = new HttpAuthenticator(mechanisms, usernamePassword);
        // Field injection comes after construction, so the HttpAuthenticator constructor cannot
        // rely on identityProviderManager being set.
        InjectableReferenceProvider injectProvider1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
        instance.identityProviderManager = (IdentityProviderManager) injectProvider1
                .get(CreationalContextImpl.child(injectProvider1, creationalContext));
        return instance;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "7e26879edd3dd12800119ca41da01f90a092e280";
    }

    public Class getBeanClass() {
        return HttpAuthenticator.class;
    }
}
