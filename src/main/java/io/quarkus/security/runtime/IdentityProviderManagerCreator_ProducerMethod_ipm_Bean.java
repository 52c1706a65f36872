/*
 * The get method defers to the active application context, which calls create when it holds no
 * instance yet. The create method reaches the declaring creator bean through the held Supplier,
 * takes its application scoped instance and returns what that instance's ipm method gives. If the
 * creator does not exist yet, it is created first. getDeclaringBean and getBeanClass both point at
 * the creator, while getTypes lists IdentityProviderManager and Object.
 */
package io.quarkus.security.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.security.identity.IdentityProviderManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

/**
 * The application scoped bean of type IdentityProviderManager that IdentityProviderManagerCreator.ipm()
 * produces.
 */
public class IdentityProviderManagerCreator_ProducerMethod_ipm_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * Supplies the creator bean. Its object must be both an InjectableReferenceProvider and an
     * InjectableBean, because create and getDeclaringBean cast it to those types.
     */
    private final Supplier declaringProviderSupplier;

    public IdentityProviderManagerCreator_ProducerMethod_ipm_Bean(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        HashSet c = new HashSet();
        c.add(IdentityProviderManager.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the application context, producing it there on first use.
     */
    public IdentityProviderManager get(CreationalContext creationalContext) {
        // The caller's context is not used. The manager belongs to the application context, so the
        // beans that reach it through this get share it.
        return (IdentityProviderManager) Arc.container().getActiveContext(getScope()).get(this,
                new CreationalContextImpl<>(this));
    }

    public Object get() {
        return this;
    }

    public IdentityProviderManager create(CreationalContext creationalContext) {
        InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider) declaringProviderSupplier.get();
        IdentityProviderManagerCreator declaringInstance = (IdentityProviderManagerCreator) declaringProvider
                .get(CreationalContextImpl.child(declaringProvider, creationalContext));
        return declaringInstance.ipm();
    }

    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "35ee74636f513a4ba28eccdf0be381c8014e2fbe";
    }

    public Class getBeanClass() {
        return IdentityProviderManagerCreator.class;
    }
}
