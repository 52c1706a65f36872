/*
 * Describes SmallRyeHealthReporter as an application-scoped bean built once by the application
 * context through create. create fills four Instance<HealthCheck> handles, one per qualifier,
 * through the healthChecks helper. It then reads two settings from MicroProfile Config and falls
 * back to fixed defaults when a setting is absent.
 */
package io.smallrye.health;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.enterprise.util.AnnotationLiteral;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.health.Health;
import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;

public class SmallRyeHealthReporter_Bean implements InjectableBean, Supplier {

    private final Set types;

    public SmallRyeHealthReporter_Bean() {
        HashSet c = new HashSet();
        c.add(SmallRyeHealthReporter.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * Hands out the instance held by the application context, creating it there on first use.
     */
    public SmallRyeHealthReporter get(CreationalContext creationalContext) {
        return (SmallRyeHealthReporter) Arc.container().getActiveContext(getScope()).get(this,
                new CreationalContextImpl<>(this));
    }

    public Object get() {
        return this;
    }

    /**
     * Injects the health checks of each qualifier and the two settings, with their defaults.
     */
    public SmallRyeHealthReporter create(CreationalContext creationalContext) {
        SmallRyeHealthReporter instance = new SmallRyeHealthReporter();
        // An anonymous AnnotationLiteral subclass supplies the @Health annotation instance, since
        // no Literal constant is used for it.
        instance.healthChecks = healthChecks(new AnnotationLiteral<Health>() {
        }, creationalContext);
        instance.livenessChecks = healthChecks(Liveness.Literal.INSTANCE, creationalContext);
        instance.readinessChecks = healthChecks(Readiness.Literal.INSTANCE, creationalContext);
        // Any matches every HealthCheck bean whatever its qualifiers. A check such as the
        // @Readiness ShutdownReadinessCheck therefore appears both here and in readinessChecks.
        instance.allHealthChecks = healthChecks(Any.Literal.INSTANCE, creationalContext);
        org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();
        // With the key unset the style is rootCause. Any other string that is set is stored as
        // given, with no check here.
        instance.uncheckedExceptionDataStyle = config
                .getOptionalValue("io.smallrye.health.uncheckedExceptionDataStyle", String.class).orElse("rootCause");
        // Falls back to the string UP when the key is missing; a set value is stored as is.
        instance.emptyChecksOutcome = config.getOptionalValue("io.smallrye.health.emptyChecksOutcome", String.class)
                .orElse("UP");
        return instance;
    }

    /**
     * Position -1 marks a field injection point, unlike the constructor positions 0 and 1 used
     * elsewhere. Each call makes its own child creational context, so the handle's dependents are
     * released with this bean.
     */
    private Instance healthChecks(Annotation qualifier, CreationalContext creationalContext) {
        return (Instance) new InstanceProvider(new ParameterizedTypeImpl(Instance.class, HealthCheck.class),
                Collections.singleton(qualifier), this, Collections.emptySet(), null, -1)
                        .get(CreationalContextImpl.child(creationalContext));
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "a2d53dd3893a9336246a6c41ed1eece5830e3031";
    }

    public Class getBeanClass() {
        return SmallRyeHealthReporter.class;
    }
}
