/*
 * Describes an application-scoped SecurityCheckStorage bean to the container and builds its
 * instance. The constructor resolves the bean type through the thread's context class loader and
 * makes a single client proxy that points back to this bean. get(CreationalContext) always returns
 * that proxy. create(...) builds the actual storage: it registers a security check for each
 * interceptor's constructor and intercept(InvocationContext) method, then calls the builder. get()
 * with no argument returns the bean itself, so the bean also serves as a Supplier of itself.
 */
package io.quarkus.security.runtime.interceptor;

import io.quarkus.arc.InjectableBean;
import io.quarkus.security.runtime.interceptor.check.AuthenticatedCheck;
import io.quarkus.security.runtime.interceptor.check.DenyAllCheck;
import io.quarkus.security.runtime.interceptor.check.PermitAllCheck;
import io.quarkus.security.runtime.interceptor.check.RolesAllowedCheck;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_Bean
               implements InjectableBean, Supplier {

    private final Set types;
    private final Map params;
    private final SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_ClientProxy proxy;

    public SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_Bean() {
        // Any failure, such as Class.forName not finding the type under the context class loader,
        // is rethrown unchanged rather than wrapped.
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet c = new HashSet();
            // The argument true makes the class initialise as it is loaded.
            c.add(Class.forName("io.quarkus.security.runtime.interceptor.SecurityCheckStorage", true, cl));
            types = Collections.unmodifiableSet(c);
            // The proxy receives this before params is assigned, so nothing the proxy constructor
            // reaches may rely on params yet.
            this.proxy = new SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_ClientProxy(this);
            params = Collections.emptyMap();
        } catch (Throwable t) {
            throw SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_Bean.rethrow(t);
        }
    }

    /**
     * Ignores its argument and returns the single proxy built in the constructor, so every caller
     * shares one proxy object.
     */
    public SecurityCheckStorage get(CreationalContext creationalContext) {
        return proxy;
    }

    public Object get() {
        return this;
    }

    public SecurityCheckStorage create(CreationalContext creationalContext) {
        // Each registration keys a check by class name, method name and parameter type names.
        // Constructors appear as <init> with an empty parameter list.
        SecurityCheckStorageBuilder builder = new SecurityCheckStorageBuilder();
        builder.registerCheck(
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "<init>",
                new String[]{},
                RolesAllowedCheck.of(new String[]{""}));
        builder.registerCheck(
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "<init>",
                new String[]{},
                PermitAllCheck.INSTANCE);
        builder.registerCheck(
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "<init>",
                new String[]{},
                AuthenticatedCheck.INSTANCE);
        // The intercept method is matched by its one parameter type, written as a fully qualified
        // name string, so the string must match the declared signature exactly.
        builder.registerCheck(
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "intercept",
                new String[]{"javax.interceptor.InvocationContext"},
                DenyAllCheck.INSTANCE);
        builder.registerCheck(
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "intercept",
                new String[]{"javax.interceptor.InvocationContext"},
                PermitAllCheck.INSTANCE);
        builder.registerCheck(
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "intercept",
                new String[]{"javax.interceptor.InvocationContext"},
                AuthenticatedCheck.INSTANCE);
        builder.registerCheck(
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "intercept",
                new String[]{"javax.interceptor.InvocationContext"},
                RolesAllowedCheck.of(new String[]{""}));
        builder.registerCheck(
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "<init>",
                new String[]{},
                DenyAllCheck.INSTANCE);
                // builder.create() runs only after all eight registrations: each of the four
                // interceptors has one constructor entry and one intercept entry.
                return builder.create();
    }

    /**
     * Application scope means the container uses one shared instance for the whole application.
     */
    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    /**
     * The fixed identifier also appears in the class name, so the two must stay in step if either
     * changes.
     */
    public String getIdentifier() {
        return "878ea92f854303317df5146707e738a696454a31";
    }

    public Class getBeanClass() {
        return SecurityCheckStorage.class;
    }

    /**
     * Throws t as itself. The type parameter is inferred as RuntimeException at the call site, so
     * checked exceptions escape without being declared or wrapped. The RuntimeException return
     * type lets the constructor write throw, which keeps its final fields definitely assigned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
