/*
 * Describes the request scoped SecurityIdentityProxy bean, which can be injected as
 * SecurityIdentity. Unlike the other beans here, get returns one client proxy made in the
 * constructor and never an instance. The create method builds a real SecurityIdentityProxy and
 * sets its association field from the SecurityIdentityAssociation bean.
 */
package io.quarkus.security.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.security.identity.SecurityIdentity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;

public class SecurityIdentityProxy_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * A single proxy serves for the bean's whole life. It is built last in the constructor because
     * it is handed this bean.
     */
    private final SecurityIdentityProxy_ClientProxy proxy;
    private final Supplier injectProviderSupplier1;

    public SecurityIdentityProxy_Bean(Supplier injectProviderSupplier1) {
        this.injectProviderSupplier1 = injectProviderSupplier1;
        HashSet c = new HashSet();
        c.add(SecurityIdentityProxy.class);
        // Listed so that injection points of type SecurityIdentity resolve to this bean.
        c.add(SecurityIdentity.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
        this.proxy = new SecurityIdentityProxy_ClientProxy(this);
    }

    /**
     * Hands out the client proxy, which reaches the instance of the active request context.
     */
    public SecurityIdentityProxy get(CreationalContext creationalContext) {
        // The creational context is not used, and nothing is created here.
        return proxy;
    }

    public Object get() {
        return this;
    }

    public SecurityIdentityProxy create(CreationalContext creationalContext) {
        SecurityIdentityProxy instance = new SecurityIdentityProxy();
        InjectableReferenceProvider injectProvider1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
        // The association bean's get also goes to the active request context, so the instance and
        // its association come from the same request.
        instance.association = (SecurityIdentityAssociation) injectProvider1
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
        return "af736b1a2e9cd2e972b23446de4cfa5e698e0986";
    }

    public Class getBeanClass() {
        return SecurityIdentityProxy.class;
    }
}
