/*
 * Stands in for the security check storage. Each getSecurityCheck call looks up the real storage
 * in the active context for the bean's scope and forwards the call to it. The proxy keeps only the
 * bean, which is set once in the constructor, and holds no storage instance of its own.
 */
package io.quarkus.security.runtime.interceptor;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.security.runtime.interceptor.check.SecurityCheck;

public class SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_ClientProxy
        implements SecurityCheckStorage, ClientProxy {

    /**
     * The bean whose scope and instances the proxy looks up. It is fixed for the proxy's lifetime.
     */
    private final SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_Bean bean;

    public SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_ClientProxy(
            SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_Bean bean) {
        this.bean = bean;
    }

    // Looks up the storage in the application context, creating it there on first use
    private SecurityCheckStorage delegate() {
        InjectableContext context = Arc.container().getActiveContext(bean.getScope());
        // Tries a plain lookup first, which gives null when the context holds no instance yet.
        // Only then does it pass a new creational context so that one is created.
        SecurityCheckStorage instance = (SecurityCheckStorage) context.get(bean);
        if (instance == null) {
            instance = (SecurityCheckStorage) context.get(bean, new CreationalContextImpl<>(bean));
        }
        return instance;
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    /**
     * The instance is looked up on every call rather than cached, so callers always get the one
     * the context currently holds.
     */
    public Object arc_contextualInstance() {
        return delegate();
    }

    @Override
    public SecurityCheck getSecurityCheck(java.lang.reflect.Method method) {
        return delegate().getSecurityCheck(method);
    }
}
