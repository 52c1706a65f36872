/*
 * Builds the bean container at startup and publishes it for later tasks. deploy allocates a
 * five-slot locals array and hands it to deploy_0. deploy_0 creates one ArcRecorder, gets a
 * container from it using the ShutdownContext held in the context, and stores that container under
 * proxykey153. It then gathers a one-element list holding the value under proxykey146 and a set of
 * fully qualified type names. It passes the container, list and set to initBeanContainer and
 * stores the result under proxykey155. The value under proxykey146 has to be in the context before
 * this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class ArcProcessor$generateResources68 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // Five slots because deploy_0 writes indices 0 through 4; a smaller array would fail with
        // ArrayIndexOutOfBoundsException at the first write past its end.
        Object[] locals = new Object[5];
        deploy_0(context, locals);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        // Every Throwable from the steps below, checked or not, is caught and rethrown unchanged
        // through sneakyThrow, so neither method needs a throws clause.
        try {
            locals[0] = new ArcRecorder();
            // The ShutdownContext is looked up with its own class name as the key, and it is the
            // only argument getContainer receives.
            final Object temp_0 = context.getValue("io.quarkus.runtime.ShutdownContext");
            final Object temp_1 = locals[0];
            // The container goes into the context rather than staying only in a local, and it is
            // read back from there before initBeanContainer is called.
            context.putValue("proxykey153", ((ArcRecorder) temp_1).getContainer((ShutdownContext) temp_0));
            locals[1] = new ArrayList<>();
            // locals[1] and locals[2] refer to the same ArrayList, so an add through either one is
            // seen through both.
            locals[2] = locals[1];
            final Object temp_3 = locals[2];
            // This is the value InfinispanClientProcessor$build63 stores from configureInfinispan;
            // if that task has not run, whatever getValue returns for an absent key goes into the
            // list instead.
            final Object temp_4 = context.getValue("proxykey146");
            ((Collection) temp_3).add(temp_4);
            locals[2] = temp_3;
            locals[3] = new HashSet<>();
            // Same aliasing as the list: locals[3] and locals[4] name one HashSet.
            locals[4] = locals[3];
            // Because this is a HashSet, the order of the adds below does not matter, and a name
            // added twice would be kept once; the entries are plain strings, so no class is loaded
            // here.
            final Object temp_6 = locals[4];
            ((Collection) temp_6).add("java.lang.Float");
            ((Collection) temp_6).add("org.eclipse.microprofile.metrics.Histogram");
            ((Collection) temp_6).add("org.eclipse.microprofile.reactive.streams.operators.ConsumingOperators");
            ((Collection) temp_6).add("com.fasterxml.jackson.core.Versioned");
            ((Collection) temp_6).add("io.smallrye.metrics.MetricProducer");
            ((Collection) temp_6).add("org.eclipse.microprofile.metrics.Meter");
            ((Collection) temp_6).add("org.eclipse.microprofile.metrics.ConcurrentGauge");
            ((Collection) temp_6).add("java.lang.Enum");
            ((Collection) temp_6).add("java.lang.Character");
            ((Collection) temp_6).add("java.lang.Long");
            ((Collection) temp_6).add("io.quarkus.jackson.ObjectMapperProducer");
            ((Collection) temp_6).add("java.lang.Short");
            ((Collection) temp_6).add("io.quarkus.arc.impl.InjectableRequestContextController");
            ((Collection) temp_6).add("java.lang.Byte");
            ((Collection) temp_6).add("java.util.Collection");
            ((Collection) temp_6).add("java.util.Set");
            ((Collection) temp_6).add("java.io.Serializable");
            ((Collection) temp_6).add("org.eclipse.microprofile.metrics.Timer");
            ((Collection) temp_6).add("java.util.List");
            ((Collection) temp_6).add("org.eclipse.microprofile.metrics.MetricRegistry");
            ((Collection) temp_6).add("org.eclipse.microprofile.reactive.messaging.Emitter");
            ((Collection) temp_6).add("org.eclipse.microprofile.reactive.streams.operators.PublisherBuilder");
            ((Collection) temp_6).add("org.eclipse.microprofile.metrics.Gauge");
            ((Collection) temp_6).add("org.eclipse.microprofile.reactive.streams.operators.ErrorHandlingOperators");
            ((Collection) temp_6).add("java.lang.Double");
            ((Collection) temp_6).add("org.eclipse.microprofile.metrics.Metric");
            ((Collection) temp_6).add("io.smallrye.reactive.messaging.extension.ChannelProducer");
            ((Collection) temp_6).add("java.util.OptionalDouble");
            ((Collection) temp_6).add("io.quarkus.runtime.LaunchMode");
            ((Collection) temp_6).add("com.fasterxml.jackson.core.ObjectCodec");
            ((Collection) temp_6).add("java.util.OptionalInt");
            ((Collection) temp_6).add("java.lang.Iterable");
            ((Collection) temp_6).add("org.eclipse.microprofile.reactive.streams.operators.TransformingOperators");
            ((Collection) temp_6).add("org.eclipse.microprofile.reactive.streams.operators.FilteringOperators");
            ((Collection) temp_6).add("java.util.OptionalLong");
            ((Collection) temp_6).add("org.eclipse.microprofile.metrics.SimpleTimer");
            ((Collection) temp_6).add("org.eclipse.microprofile.metrics.Counter");
            ((Collection) temp_6).add("io.reactivex.Flowable");
            ((Collection) temp_6).add("org.eclipse.microprofile.reactive.streams.operators.ConnectingOperators");
            ((Collection) temp_6).add("java.lang.Number");
            ((Collection) temp_6).add("javax.enterprise.context.control.RequestContextController");
            ((Collection) temp_6).add("org.eclipse.microprofile.metrics.Counting");
            ((Collection) temp_6).add("com.fasterxml.jackson.core.TreeCodec");
            ((Collection) temp_6).add("io.netty.channel.EventLoopGroup");
            ((Collection) temp_6).add("org.reactivestreams.Publisher");
            ((Collection) temp_6).add("com.fasterxml.jackson.databind.ObjectMapper");
            ((Collection) temp_6).add("org.eclipse.microprofile.reactive.streams.operators.PeekingOperators");
            ((Collection) temp_6).add("org.eclipse.microprofile.metrics.Metered");
            ((Collection) temp_6).add("org.eclipse.microprofile.metrics.Sampling");
            ((Collection) temp_6).add("io.smallrye.reactive.messaging.annotations.Emitter");
            ((Collection) temp_6).add("java.lang.Object");
            ((Collection) temp_6).add("java.lang.Comparable");
            ((Collection) temp_6).add("io.quarkus.arc.runtime.LaunchModeProducer");
            locals[4] = temp_6;
            // Reads back the container stored under proxykey153 a few steps earlier, the same
            // object getContainer returned.
            final Object temp_8 = context.getValue("proxykey153");
            final Object temp_9 = locals[2];
            final Object temp_10 = locals[4];
            final Object temp_11 = locals[0];
            // initBeanContainer takes the container, the one-element list and the set of type
            // names; its result goes under proxykey155, which
            // LifecycleEventsBuildStep$startupEvent79 reads and casts to BeanContainer.
            context.putValue("proxykey155", ((ArcRecorder) temp_11).initBeanContainer((ArcContainer) temp_8, (List) temp_9, (Collection) temp_10));
        } catch (java.lang.Throwable t) {
            // sneakyThrow never returns normally; writing throw in front of the call only tells
            // the compiler that this path ends here.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(java.lang.Throwable t) throws T {
        // T is erased, so this cast is not checked at run time and t is thrown as it is, keeping
        // its own type.
        throw (T) t;
    }
}
