/*
 * Describes the request scoped SecurityIdentityAssociation bean, which can be injected as itself
 * or as CurrentIdentityAssociation. The get method asks the active request context for the
 * instance, and that context calls create when it holds none. The create method builds the
 * association and sets its identityProviderManager field from the manager bean supplied at
 * construction.
 */
package io.quarkus.security.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.security.identity.CurrentIdentityAssociation;
import io.quarkus.security.identity.IdentityProviderManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;

public class SecurityIdentityAssociation_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * Supplies the IdentityProviderManager bean. create casts it to InjectableReferenceProvider
     * before calling its get.
     */
    private final Supplier injectProviderSupplier1;

    public SecurityIdentityAssociation_Bean(Supplier injectProviderSupplier1) {
        this.injectProviderSupplier1 = injectProviderSupplier1;
        HashSet c = new HashSet();
        c.add(SecurityIdentityAssociation.class);
        // Listed so that injection points of type CurrentIdentityAssociation resolve to this bean.
        c.add(CurrentIdentityAssociation.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the active request context, creating it there on first use.
     */
    public SecurityIdentityAssociation get(CreationalContext creationalContext) {
        // The context passed in is not used. The request context receives a new creational context
        // owned by this bean.
        return (SecurityIdentityAssociation) Arc.container().getActiveContext(getScope()).get(this,
                new CreationalContextImpl<>(this));
    }

    public Object get() {
        return this;
    }

    public SecurityIdentityAssociation create(CreationalContext creationalContext) {
        SecurityIdentityAssociation instance = new SecurityIdentityAssociation();
        InjectableReferenceProvider injectProvider1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
        // The manager is fetched through its bean's get, which goes to the application context, so
        // each request's association points at the manager held there.
        instance.identityProviderManager = (IdentityProviderManager) injectProvider1
                .get(CreationalContextImpl.child(injectProvider1, creationalContext));
        return instance;
    }

    public Class getScope() {
        return RequestScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "9f8cf54d6d7327433a3106bc186ed03460f0e61b";
    }

    public Class getBeanClass() {
        return SecurityIdentityAssociation.class;
    }
}
