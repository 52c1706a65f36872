/*
 * Starts the application once for the class and asks the Arc container for two security beans,
 * each of which must come back as a client proxy. The SecurityIdentity proxy is called inside a
 * request context that the test activates and terminates itself, and it must throw once that
 * context is gone. The SecurityCheckStorage is queried with the intercept method of each security
 * interceptor, and also with Object.toString, for which no check is registered.
 */
package io.quarkus.security.runtime;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ManagedContext;
import io.quarkus.runner.RunningApplication;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor;
import io.quarkus.security.runtime.interceptor.DenyAllInterceptor;
import io.quarkus.security.runtime.interceptor.PermitAllInterceptor;
import io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor;
import io.quarkus.security.runtime.interceptor.SecurityCheckStorage;
import io.quarkus.security.runtime.interceptor.SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_ClientProxy;
import io.quarkus.security.runtime.interceptor.check.AuthenticatedCheck;
import io.quarkus.security.runtime.interceptor.check.DenyAllCheck;
import io.quarkus.security.runtime.interceptor.check.PermitAllCheck;
import io.quarkus.security.runtime.interceptor.check.RolesAllowedCheck;

import javax.enterprise.context.ContextNotActiveException;
import javax.interceptor.InvocationContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The SecurityIdentity and the SecurityCheckStorage that the container hands out to callers.
 */
public class SecurityBeansTest {

    @BeforeAll
    static void start() {
        RunningApplication.start();
    }

    @AfterAll
    static void stop() {
        RunningApplication.stop();
    }

    @Test
    public void securityIdentityAnswersForTheActiveRequestOnly() {
        // Fetched while no request context is active; the proxy resolves the identity on each
        // call, so the same reference works inside the context below and fails outside it.
        SecurityIdentity identity = Arc.container().instance(SecurityIdentity.class).get();
        assertTrue(identity instanceof SecurityIdentityProxy_ClientProxy);
        ManagedContext requestContext = Arc.container().requestContext();
        requestContext.activate();
        try {
            assertTrue(identity.isAnonymous());
            assertTrue(identity.getRoles().isEmpty());
        } finally {
            // Terminated in finally so that a failed assertion cannot leave the context active for
            // the last check or for the other test.
            requestContext.terminate();
        }
        assertThrows(ContextNotActiveException.class, identity::isAnonymous);
    }

    @Test
    public void securityCheckStorageReturnsTheRegisteredChecks() throws Exception {
        SecurityCheckStorage storage = Arc.container().instance(SecurityCheckStorage.class).get();
        assertTrue(storage instanceof SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_ClientProxy);
        // The storage must hand back the very same check object for each intercept method, not
        // just an equal one, hence assertSame.
        assertSame(DenyAllCheck.INSTANCE, storage.getSecurityCheck(intercept(DenyAllInterceptor.class)));
        assertSame(PermitAllCheck.INSTANCE, storage.getSecurityCheck(intercept(PermitAllInterceptor.class)));
        assertSame(AuthenticatedCheck.INSTANCE, storage.getSecurityCheck(intercept(AuthenticatedInterceptor.class)));
        assertSame(RolesAllowedCheck.of(new String[] { "" }),
                storage.getSecurityCheck(intercept(RolesAllowedInterceptor.class)));
        // A method with no registered check yields null rather than some default check.
        assertNull(storage.getSecurityCheck(Object.class.getMethod("toString")));
    }

    /**
     * Looks up the public intercept(InvocationContext) of the given class and throws
     * NoSuchMethodException if it has none.
     */
    static java.lang.reflect.Method intercept(Class<?> interceptor) throws NoSuchMethodException {
        return interceptor.getMethod("intercept", InvocationContext.class);
    }
}
