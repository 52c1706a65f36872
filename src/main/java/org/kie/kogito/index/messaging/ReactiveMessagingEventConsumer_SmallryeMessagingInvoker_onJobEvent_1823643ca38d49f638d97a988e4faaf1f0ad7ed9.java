/*
 * Adapts onJobEvent to the messaging Invoker interface. The constructor casts the given bean to
 * the consumer once, and each invoke casts args[0] to a Message and returns the method's
 * completion stage as an Object.
 */
package org.kie.kogito.index.messaging;

import io.smallrye.reactive.messaging.Invoker;

import org.eclipse.microprofile.reactive.messaging.Message;

public class ReactiveMessagingEventConsumer_SmallryeMessagingInvoker_onJobEvent_1823643ca38d49f638d97a988e4faaf1f0ad7ed9 implements Invoker {

    private final ReactiveMessagingEventConsumer beanInstance;

    public ReactiveMessagingEventConsumer_SmallryeMessagingInvoker_onJobEvent_1823643ca38d49f638d97a988e4faaf1f0ad7ed9(Object beanInstance) {
        this.beanInstance = (ReactiveMessagingEventConsumer) beanInstance;
    }

    @Override
    public Object invoke(Object... args) {
        return beanInstance.onJobEvent((Message) args[0]);
    }
}
