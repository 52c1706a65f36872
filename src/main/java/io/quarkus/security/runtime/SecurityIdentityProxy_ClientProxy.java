/*
 * Stands in for a SecurityIdentityProxy that lives in a context. Each overridden method looks up
 * the current contextual instance through delegate() and forwards the call to it, so one proxy
 * object can be handed out while the real instance depends on the active context. The only state
 * is the bean reference passed to the constructor. delegate() asks the container for the context
 * of that bean's scope on every call and keeps no instance of its own. When bean is null, the
 * calls fall back to the superclass implementation.
 */
package io.quarkus.security.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import javax.enterprise.context.ContextNotActiveException;

public class SecurityIdentityProxy_ClientProxy extends io.quarkus.security.runtime.SecurityIdentityProxy  implements ClientProxy {

    /**
     * Its scope selects the context that delegate() searches. A null value sends every forwarding
     * method to the superclass instead.
     */
    private final io.quarkus.security.runtime.SecurityIdentityProxy_Bean bean;

    public SecurityIdentityProxy_ClientProxy(io.quarkus.security.runtime.SecurityIdentityProxy_Bean bean) {
        this.bean = bean;
    }


    // Looks up the instance in the bean's active context, creating it there if it does not exist yet
    private io.quarkus.security.runtime.SecurityIdentityProxy delegate() {
        InjectableContext context = Arc.container().getActiveContext(bean.getScope());
        // Without an active context for the scope, no instance can be found or created, so the
        // call fails with the scope's name rather than returning null.
        if (context == null) {
            throw new ContextNotActiveException(bean.getScope().toString());
        }
        io.quarkus.security.runtime.SecurityIdentityProxy instance = (io.quarkus.security.runtime.SecurityIdentityProxy) context.get(bean);
        // The one-argument get only returns an instance that already exists. On null, a fresh
        // creational context lets the two-argument get obtain one for this context.
        if (instance == null) {
            CreationalContextImpl<io.quarkus.security.runtime.SecurityIdentityProxy> creationalContext = new CreationalContextImpl<>(bean);
            instance = (io.quarkus.security.runtime.SecurityIdentityProxy) context.get(bean, creationalContext);
        }
        return instance;
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    /**
     * Returns the current contextual instance, not this proxy, resolved the same way as each
     * forwarded call.
     */
    public Object arc_contextualInstance() {
        return delegate();
    }

    @Override
    public java.security.Principal getPrincipal() {
        // Each call resolves the instance again, so two calls may reach different instances if the
        // active context changes between them.
        return bean != null ? delegate().getPrincipal() : super.getPrincipal();
    }

    @Override
    public boolean isAnonymous() {
        return bean != null ? delegate().isAnonymous() : super.isAnonymous();
    }

    @Override
    public java.util.concurrent.CompletionStage checkPermission(java.security.Permission permission) {
        return bean != null ? delegate().checkPermission(permission) : super.checkPermission(permission);
    }

    @Override
    public boolean checkPermissionBlocking(java.security.Permission permission) {
        return bean != null ? delegate().checkPermissionBlocking(permission) : super.checkPermissionBlocking(permission);
    }

    @Override
    public <T extends io.quarkus.security.credential.Credential> T getCredential(java.lang.Class<T> credentialType) {
        return bean != null ? delegate().getCredential(credentialType) : super.getCredential(credentialType);
    }

    @Override
    public java.util.Set getCredentials() {
        return bean != null ? delegate().getCredentials() : super.getCredentials();
    }

    @Override
    public Object getAttribute(String name) {
        return bean != null ? delegate().getAttribute(name) : super.getAttribute(name);
    }

    @Override
    public java.util.Map getAttributes() {
        return bean != null ? delegate().getAttributes() : super.getAttributes();
    }

    @Override
    public boolean hasRole(java.lang.String role) {
        return bean != null ? delegate().hasRole(role) : super.hasRole(role);
    }

    @Override
    public java.util.Set getRoles() {
        return bean != null ? delegate().getRoles() : super.getRoles();
    }

    @Override
    public String toString() {
        // toString is forwarded too, so printing the proxy shows the contextual instance rather
        // than the proxy object.
        return bean != null ? delegate().toString() : super.toString();
    }

}
