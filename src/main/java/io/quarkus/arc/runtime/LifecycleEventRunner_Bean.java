/*
 * Describes to the bean container a dependent bean of type LifecycleEventRunner. The create method
 * builds a runner and fills its startup and shutdown fields with Event objects for StartupEvent
 * and ShutdownEvent. The get method calls create and then records the new runner in the caller's
 * creational context. The no-argument get returns the bean itself, so the bean can serve as its
 * own Supplier.
 */
package io.quarkus.arc.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.EventProvider;
import io.quarkus.runtime.ShutdownEvent;
import io.quarkus.runtime.StartupEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;

public class LifecycleEventRunner_Bean implements InjectableBean, Supplier {

    /**
     * Holds the bean types the runner can be injected as, LifecycleEventRunner and Object, in a
     * set that is read-only once the constructor ends.
     */
    private final Set types;

    public LifecycleEventRunner_Bean() {
        HashSet c = new HashSet();
        c.add(LifecycleEventRunner.class);
        c.add(Object.class);
        types = Collections.unmodifiableSet(c);
    }

    /**
     * A dependent bean: each get creates a new runner, with both events injected.
     */
    public LifecycleEventRunner get(CreationalContext creationalContext) {
        LifecycleEventRunner instance = create(creationalContext);
        // Records the new runner as a dependent of this bean in the caller's creational context,
        // so its life is tied to that context.
        CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        return instance;
    }

    public Object get() {
        return this;
    }

    public LifecycleEventRunner create(CreationalContext creationalContext) {
        LifecycleEventRunner instance = new LifecycleEventRunner();
        // Each event gets its own child creational context and an empty set, so it carries no
        // qualifiers.
        instance.startup = (Event) new EventProvider(StartupEvent.class, new HashSet())
                .get(CreationalContextImpl.child(creationalContext));
        instance.shutdown = (Event) new EventProvider(ShutdownEvent.class, new HashSet())
                .get(CreationalContextImpl.child(creationalContext));
        return instance;
    }

    public Set getTypes() {
        return types;
    }

    public String getIdentifier() {
        return "ae976a9943dffe3a143cbb6e6537dc71c1f29d58";
    }

    public Class getBeanClass() {
        return LifecycleEventRunner.class;
    }
}
