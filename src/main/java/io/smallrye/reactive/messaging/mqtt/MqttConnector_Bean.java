/*
 * Describes MqttConnector to the Arc container as an application-scoped bean. It is matched by the
 * connector class, both connector factory interfaces and Object, and qualified by the connector
 * name and @Any. get(CreationalContext) defers to the active application context, which runs
 * create only while it holds no connector. create makes the connector, writes an Instance of Vertx
 * into one of its fields by reflection, and only then calls init, so init already sees that
 * Instance.
 */
package io.smallrye.reactive.messaging.mqtt;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;
import io.vertx.reactivex.core.Vertx;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;

import org.eclipse.microprofile.reactive.messaging.spi.ConnectorLiteral;
import org.eclipse.microprofile.reactive.messaging.spi.IncomingConnectorFactory;
import org.eclipse.microprofile.reactive.messaging.spi.OutgoingConnectorFactory;

public class MqttConnector_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Set qualifiers;

    public MqttConnector_Bean() {
        HashSet c = new HashSet();
        c.add(MqttConnector.class);
        c.add(IncomingConnectorFactory.class);
        c.add(OutgoingConnectorFactory.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
        HashSet q = new HashSet();
        // A lookup for MqttConnector has to name this same connector in its ConnectorLiteral to
        // match the bean, as well as asking for the right type.
        q.add(ConnectorLiteral.of(MqttConnector.CONNECTOR_NAME));
        q.add(Any.Literal.INSTANCE);
        qualifiers = Collections.unmodifiableSet(q);
    }

    /**
     * Hands out the instance held by the application context, creating it there on first use.
     */
    public MqttConnector get(CreationalContext creationalContext) {
        return (MqttConnector) Arc.container().getActiveContext(getScope()).get(this, new CreationalContextImpl<>(this));
    }

    public Object get() {
        return this;
    }

    /**
     * Injects the Vert.x instance, when there is one, and runs the @PostConstruct, which otherwise
     * starts a Vert.x of the connector's own.
     */
    public MqttConnector create(CreationalContext creationalContext) {
        MqttConnector instance = new MqttConnector();
        // The Instance is built over Vertx with no qualifiers and this bean as owner, under a
        // child of the given creational context, so what it resolves is tied to the connector's
        // context; the write targets the field named instanceOfVertx.
        Reflections.writeField(MqttConnector.class, "instanceOfVertx", instance,
                new InstanceProvider(new ParameterizedTypeImpl(Instance.class, Vertx.class), Collections.emptySet(), this,
                        Collections.emptySet(), null, -1).get(CreationalContextImpl.child(creationalContext)));
        // Runs after the field write; called before it, init would see the field still unset.
        instance.init();
        return instance;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Set getTypes() {
        return types;
    }

    public Set getQualifiers() {
        return qualifiers;
    }

    public String getIdentifier() {
        return "f48555bbad5c2bd7ab0c673bcccd99d34119649f";
    }

    public Class getBeanClass() {
        return MqttConnector.class;
    }
}
