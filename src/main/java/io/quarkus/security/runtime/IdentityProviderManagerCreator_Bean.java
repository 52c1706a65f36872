/*
 * Describes the application scoped bean IdentityProviderManagerCreator. The get method hands the
 * work to the active application context, which calls create when no instance is held yet. The
 * create method builds the creator and gives it two Instance handles: identityProviders, over
 * IdentityProvider with any type argument, and augmentors, over SecurityIdentityAugmentor. Each
 * handle has its own child creational context. The ipm producer method bean asks this bean for the
 * creator and calls its ipm method to obtain the IdentityProviderManager.
 */
package io.quarkus.security.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.WildcardTypeImpl;
import io.quarkus.security.identity.IdentityProvider;
import io.quarkus.security.identity.SecurityIdentityAugmentor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Instance;

public class IdentityProviderManagerCreator_Bean implements InjectableBean, Supplier {

    /**
     * Bean types, IdentityProviderManagerCreator and Object, in a read-only set.
     */
    private final Set types;

    public IdentityProviderManagerCreator_Bean() {
        HashSet c = new HashSet();
        c.add(IdentityProviderManagerCreator.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the application context, creating it there on first use.
     */
    public IdentityProviderManagerCreator get(CreationalContext creationalContext) {
        // The context passed in is ignored. The instance belongs to the application context, and a
        // new creational context owned by this bean is handed to it.
        return (IdentityProviderManagerCreator) Arc.container().getActiveContext(getScope()).get(this,
                new CreationalContextImpl<>(this));
    }

    public Object get() {
        return this;
    }

    public IdentityProviderManagerCreator create(CreationalContext creationalContext) {
        IdentityProviderManagerCreator instance = new IdentityProviderManagerCreator();
        // The handle's type is Instance<IdentityProvider<?>>. The wildcard makes it match
        // providers whatever their type argument.
        instance.identityProviders = (Instance) new InstanceProvider(
                new ParameterizedTypeImpl(Instance.class,
                        new ParameterizedTypeImpl(IdentityProvider.class, WildcardTypeImpl.defaultInstance())),
                Collections.emptySet(), this, Collections.emptySet(), null, -1)
                        .get(CreationalContextImpl.child(creationalContext));
        // Same as above for SecurityIdentityAugmentor, which takes no type argument. This handle
        // gets a child context of its own.
        instance.augmentors = (Instance) new InstanceProvider(
                new ParameterizedTypeImpl(Instance.class, SecurityIdentityAugmentor.class), Collections.emptySet(), this,
                Collections.emptySet(), null, -1).get(CreationalContextImpl.child(creationalContext));
        return instance;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "c3e6a381fd78566c81f5b7e5f01b8436c0b2c451";
    }

    public Class getBeanClass() {
        return IdentityProviderManagerCreator.class;
    }
}
