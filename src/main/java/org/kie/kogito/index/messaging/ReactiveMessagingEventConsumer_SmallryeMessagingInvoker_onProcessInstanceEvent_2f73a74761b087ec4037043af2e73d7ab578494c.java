/*
 * Routes invoke calls to onProcessInstanceEvent of one consumer fixed at construction. args[0]
 * must be a Message, and an empty argument array fails with ArrayIndexOutOfBoundsException before
 * the consumer is reached.
 */
package org.kie.kogito.index.messaging;

import io.smallrye.reactive.messaging.Invoker;

import org.eclipse.microprofile.reactive.messaging.Message;

public class ReactiveMessagingEventConsumer_SmallryeMessagingInvoker_onProcessInstanceEvent_2f73a74761b087ec4037043af2e73d7ab578494c implements Invoker {

    private final ReactiveMessagingEventConsumer beanInstance;

    public ReactiveMessagingEventConsumer_SmallryeMessagingInvoker_onProcessInstanceEvent_2f73a74761b087ec4037043af2e73d7ab578494c(Object beanInstance) {
        this.beanInstance = (ReactiveMessagingEventConsumer) beanInstance;
    }

    @Override
    public Object invoke(Object... args) {
        return beanInstance.onProcessInstanceEvent((Message) args[0]);
    }
}
