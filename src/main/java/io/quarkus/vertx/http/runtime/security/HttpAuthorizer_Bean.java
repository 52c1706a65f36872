/*
 * Describes HttpAuthorizer as a singleton bean. The singleton context keeps its one instance and
 * builds it through create on first use. create resolves the policy handle for the constructor,
 * then sets httpAuthenticator and identityProviderManager, in that order, from the providers that
 * the two Suppliers yield.
 */
package io.quarkus.vertx.http.runtime.security;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.security.identity.IdentityProviderManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Instance;
import javax.inject.Singleton;

public class HttpAuthorizer_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * Provider for HttpAuthenticator; injectProviderSupplier2 supplies the one for
     * IdentityProviderManager.
     */
    private final Supplier injectProviderSupplier1;
    private final Supplier injectProviderSupplier2;

    public HttpAuthorizer_Bean(Supplier injectProviderSupplier1, Supplier injectProviderSupplier2) {
        this.injectProviderSupplier1 = injectProviderSupplier1;
        this.injectProviderSupplier2 = injectProviderSupplier2;
        HashSet c = new HashSet();
        c.add(HttpAuthorizer.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the singleton context, creating it there on first use.
     */
    public HttpAuthorizer get(CreationalContext creationalContext) {
        // A fresh creational context owned by this bean replaces the caller's, because the
        // singleton outlives any one caller.
        return (HttpAuthorizer) Arc.container().getActiveContext(getScope()).get(this, new CreationalContextImpl<>(this));
    }

    public Object get() {
        return this;
    }

    /**
     * Calls the @Inject constructor with the installed policies, then injects the authenticator and
     * the identity provider manager.
     */
    public HttpAuthorizer create(CreationalContext creationalContext) {
        // The handle is unqualified, so only HttpSecurityPolicy beans with the default qualifier
        // are in it. Instance handles are lazy, so the policies are looked up when iterated, not
        // here.
        Instance policies = (Instance) new InstanceProvider(
                new ParameterizedTypeImpl(Instance.class, HttpSecurityPolicy.class), Collections.emptySet(), this,
                Collections.emptySet(), null, 0).get(CreationalContextImpl.child(creationalContext));
        HttpAuthorizer instance = new HttpAuthorizer(policies);
        InjectableReferenceProvider injectProvider1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
        // Fields are set after the constructor, so the HttpAuthorizer constructor still sees
        // httpAuthenticator and identityProviderManager as null.
        instance.httpAuthenticator = (HttpAuthenticator) injectProvider1
                .get(CreationalContextImpl.child(injectProvider1, creationalContext));
        InjectableReferenceProvider injectProvider2 = (InjectableReferenceProvider) injectProviderSupplier2.get();
        instance.identityProviderManager = (IdentityProviderManager) injectProvider2
                .get(CreationalContextImpl.child(injectProvider2, creationalContext));
        return instance;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "8096923868874f92c212a7f170796a6095d87479";
    }

    public Class getBeanClass() {
        return HttpAuthorizer.class;
    }
}
