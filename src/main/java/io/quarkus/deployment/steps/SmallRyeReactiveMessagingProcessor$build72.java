/*
 * Builds five QuarkusMediatorConfiguration objects, one per incoming channel, and registers them
 * through SmallRyeReactiveMessagingRecorder.registerMediators together with the BeanContainer read
 * from the startup context under proxykey155. All five get the same settings apart from channel
 * name, method name and invoker class: subscriber shape, a single Message parameter, no
 * production, message consumption, no builder types, a CompletionStage return type, manual
 * acknowledgment and one shared bean id. Every class is loaded by name through the thread context
 * class loader, and any throwable from the whole sequence is rethrown unchanged.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;
import io.smallrye.reactive.messaging.MediatorConfiguration;
import io.smallrye.reactive.messaging.Shape;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;

/**
 * Slot layout of the steps array: 0 holds the recorder, 16 and 17 the mediator list, and each
 * mediator uses three slots for its Class array, its configuration and an alias of that
 * configuration (1–3, 4–6, 7–9, 10–12, 13–15).
 */
public class SmallRyeReactiveMessagingProcessor$build72 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        // The length, 18, covers the highest slot used, 17; a shorter array would throw
        // ArrayIndexOutOfBoundsException partway through setup.
        deploy_0(startupContext, (new Object[18]));
    }

    public void deploy_0(StartupContext startupContext, Object[] steps) {
        // The try spans every Class.forName call and the registration, so ClassNotFoundException,
        // class initialization errors and runtime failures all reach rethrow.
        try {
            // Slot 16 is created first but is filled only after all five configurations are
            // complete.
            steps[16] = new ArrayList<>();
            steps[2] = new QuarkusMediatorConfiguration();
            // A one-element array: the jobs mediator's parameter list is the single Message type
            // loaded below.
            steps[1] = new Class<?>[1];
            {
                Class jobsMessageClass;
                // Loading uses initialize set to true and the thread context class loader, so the
                // class must be visible to that loader when this task runs, or
                // ClassNotFoundException is thrown.
                jobsMessageClass = Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true,
                        Thread.currentThread().getContextClassLoader());
                ((Class[]) steps[1])[0] = jobsMessageClass;
                ((QuarkusMediatorConfiguration) steps[2]).getIncoming().add("kogito-jobs-events");
                ((QuarkusMediatorConfiguration) steps[2])
                        .setShape(Shape.SUBSCRIBER);
                ((QuarkusMediatorConfiguration) steps[2]).setParameterTypes(((Class[]) steps[1]));
                ((QuarkusMediatorConfiguration) steps[2])
                        .setProduction(MediatorConfiguration.Production.NONE);
                ((QuarkusMediatorConfiguration) steps[2]).setMethodName("onJobEvent");
                ((QuarkusMediatorConfiguration) steps[2])
                        .setConsumption(MediatorConfiguration.Consumption.MESSAGE);
                ((QuarkusMediatorConfiguration) steps[2]).setUseBuilderTypes(false);
                {
                    Class jobsInvokerClass;
                    // This invoker class name contains onJobEvent, the same name passed to
                    // setMethodName above; nothing here checks that the two agree, so a change to
                    // one needs the other changed too.
                    jobsInvokerClass = Class.forName(
                            "org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_SmallryeMessagingInvoker_onJobEvent_1823643ca38d49f638d97a988e4faaf1f0ad7ed9",
                            true, Thread.currentThread().getContextClassLoader());
                    ((QuarkusMediatorConfiguration) steps[2]).setInvokerClass(jobsInvokerClass);
                }
                ((QuarkusMediatorConfiguration) steps[2]).setBeanId("ddebb831d8014af1c20bb2a53961eb0e73871e3e");
                {
                    Class jobsReturnType;
                    // The return type is loaded by name like the other classes, through the same
                    // context class loader, instead of being written as a class literal.
                    jobsReturnType = Class.forName("java.util.concurrent.CompletionStage", true,
                            Thread.currentThread().getContextClassLoader());
                    ((QuarkusMediatorConfiguration) steps[2]).setReturnType(jobsReturnType);
                }
                ((QuarkusMediatorConfiguration) steps[2])
                        .setAcknowledgment(Acknowledgment.Strategy.MANUAL);
                // Slot 3 aliases the finished jobs configuration; the final list reads it from
                // here, not from slot 2.
                steps[3] = steps[2];
                // The second mediator repeats the pattern in slots 4–6, for method
                // onProcessInstanceDomainEvent.
                steps[5] = new QuarkusMediatorConfiguration();
                steps[4] = new Class<?>[1];
                {
                    Class processDomainMessageClass;
                    // Each mediator loads Message again and gets its own one-element parameter
                    // array instead of sharing slot 1.
                    processDomainMessageClass = Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true,
                            Thread.currentThread().getContextClassLoader());
                    ((Class[]) steps[4])[0] = processDomainMessageClass;
                    ((QuarkusMediatorConfiguration) steps[5]).getIncoming()
                            .add("kogito-processdomain-events");
                    ((QuarkusMediatorConfiguration) steps[5])
                            .setShape(Shape.SUBSCRIBER);
                    ((QuarkusMediatorConfiguration) steps[5]).setParameterTypes(((Class[]) steps[4]));
                    ((QuarkusMediatorConfiguration) steps[5])
                            .setProduction(MediatorConfiguration.Production.NONE);
                    ((QuarkusMediatorConfiguration) steps[5])
                            .setMethodName("onProcessInstanceDomainEvent");
                    ((QuarkusMediatorConfiguration) steps[5])
                            .setConsumption(MediatorConfiguration.Consumption.MESSAGE);
                    ((QuarkusMediatorConfiguration) steps[5]).setUseBuilderTypes(false);
                    {
                        Class processDomainInvokerClass;
                        // The invoker class name again carries the method name set above,
                        // onProcessInstanceDomainEvent, and must stay consistent with it.
                        processDomainInvokerClass = Class.forName(
                                "org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_SmallryeMessagingInvoker_onProcessInstanceDomainEvent_367a8061d144ec736409be25ffb6b2db9cb98f12",
                                true, Thread.currentThread().getContextClassLoader());
                        ((QuarkusMediatorConfiguration) steps[5])
                                .setInvokerClass(processDomainInvokerClass);
                    }
                    ((QuarkusMediatorConfiguration) steps[5])
                            .setBeanId("ddebb831d8014af1c20bb2a53961eb0e73871e3e");
                    {
                        Class processDomainReturnType;
                        processDomainReturnType = Class.forName("java.util.concurrent.CompletionStage", true,
                                Thread.currentThread().getContextClassLoader());
                        ((QuarkusMediatorConfiguration) steps[5]).setReturnType(processDomainReturnType);
                    }
                    ((QuarkusMediatorConfiguration) steps[5])
                            .setAcknowledgment(Acknowledgment.Strategy.MANUAL);
                    // Slot 6 aliases the second configuration for the final list.
                    steps[6] = steps[5];
                    // The third mediator uses slots 7–9, for method onProcessInstanceEvent.
                    steps[8] = new QuarkusMediatorConfiguration();
                    steps[7] = new Class<?>[1];
                    {
                        Class processInstancesMessageClass;
                        processInstancesMessageClass = Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true,
                                Thread.currentThread().getContextClassLoader());
                        ((Class[]) steps[7])[0] = processInstancesMessageClass;
                        ((QuarkusMediatorConfiguration) steps[8]).getIncoming()
                                .add("kogito-processinstances-events");
                        ((QuarkusMediatorConfiguration) steps[8])
                                .setShape(Shape.SUBSCRIBER);
                        ((QuarkusMediatorConfiguration) steps[8]).setParameterTypes(((Class[]) steps[7]));
                        ((QuarkusMediatorConfiguration) steps[8])
                                .setProduction(MediatorConfiguration.Production.NONE);
                        ((QuarkusMediatorConfiguration) steps[8])
                                .setMethodName("onProcessInstanceEvent");
                        ((QuarkusMediatorConfiguration) steps[8])
                                .setConsumption(MediatorConfiguration.Consumption.MESSAGE);
                        ((QuarkusMediatorConfiguration) steps[8]).setUseBuilderTypes(false);
                        {
                            Class processInstancesInvokerClass;
                            // Its invoker class name carries onProcessInstanceEvent, matching
                            // setMethodName above.
                            processInstancesInvokerClass = Class.forName(
                                    "org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_SmallryeMessagingInvoker_onProcessInstanceEvent_2f73a74761b087ec4037043af2e73d7ab578494c",
                                    true, Thread.currentThread().getContextClassLoader());
                            ((QuarkusMediatorConfiguration) steps[8])
                                    .setInvokerClass(processInstancesInvokerClass);
                        }
                        ((QuarkusMediatorConfiguration) steps[8])
                                .setBeanId("ddebb831d8014af1c20bb2a53961eb0e73871e3e");
                        {
                            Class processInstancesReturnType;
                            processInstancesReturnType = Class.forName("java.util.concurrent.CompletionStage", true,
                                    Thread.currentThread().getContextClassLoader());
                            ((QuarkusMediatorConfiguration) steps[8]).setReturnType(processInstancesReturnType);
                        }
                        ((QuarkusMediatorConfiguration) steps[8])
                                .setAcknowledgment(Acknowledgment.Strategy.MANUAL);
                        // Slot 9 aliases the third configuration for the final list.
                        steps[9] = steps[8];
                        // The fourth mediator uses slots 10–12, for method
                        // onUserTaskInstanceDomainEvent.
                        steps[11] = new QuarkusMediatorConfiguration();
                        steps[10] = new Class<?>[1];
                        {
                            Class userTaskDomainMessageClass;
                            userTaskDomainMessageClass = Class.forName(
                                    "org.eclipse.microprofile.reactive.messaging.Message", true,
                                    Thread.currentThread().getContextClassLoader());
                            ((Class[]) steps[10])[0] = userTaskDomainMessageClass;
                            ((QuarkusMediatorConfiguration) steps[11]).getIncoming()
                                    .add("kogito-usertaskdomain-events");
                            ((QuarkusMediatorConfiguration) steps[11])
                                    .setShape(Shape.SUBSCRIBER);
                            ((QuarkusMediatorConfiguration) steps[11])
                                    .setParameterTypes(((Class[]) steps[10]));
                            ((QuarkusMediatorConfiguration) steps[11])
                                    .setProduction(MediatorConfiguration.Production.NONE);
                            ((QuarkusMediatorConfiguration) steps[11])
                                    .setMethodName("onUserTaskInstanceDomainEvent");
                            ((QuarkusMediatorConfiguration) steps[11])
                                    .setConsumption(MediatorConfiguration.Consumption.MESSAGE);
                            ((QuarkusMediatorConfiguration) steps[11]).setUseBuilderTypes(false);
                            {
                                Class userTaskDomainInvokerClass;
                                // Its invoker class name carries onUserTaskInstanceDomainEvent,
                                // matching setMethodName above.
                                userTaskDomainInvokerClass = Class.forName(
                                        "org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_SmallryeMessagingInvoker_onUserTaskInstanceDomainEvent_49484c4480396d7941df26fc018f1e69cfbc2368",
                                        true, Thread.currentThread().getContextClassLoader());
                                ((QuarkusMediatorConfiguration) steps[11])
                                        .setInvokerClass(userTaskDomainInvokerClass);
                            }
                            ((QuarkusMediatorConfiguration) steps[11])
                                    .setBeanId("ddebb831d8014af1c20bb2a53961eb0e73871e3e");
                            {
                                Class userTaskDomainReturnType;
                                userTaskDomainReturnType = Class.forName("java.util.concurrent.CompletionStage", true,
                                        Thread.currentThread().getContextClassLoader());
                                ((QuarkusMediatorConfiguration) steps[11]).setReturnType(userTaskDomainReturnType);
                            }
                            ((QuarkusMediatorConfiguration) steps[11])
                                    .setAcknowledgment(Acknowledgment.Strategy.MANUAL);
                            // Slot 12 aliases the fourth configuration for the final list.
                            steps[12] = steps[11];
                            // The fifth mediator uses slots 13–15, for method
                            // onUserTaskInstanceEvent.
                            steps[14] = new QuarkusMediatorConfiguration();
                            steps[13] = new Class<?>[1];
                            {
                                Class userTaskInstancesMessageClass;
                                userTaskInstancesMessageClass = Class.forName(
                                        "org.eclipse.microprofile.reactive.messaging.Message", true,
                                        Thread.currentThread().getContextClassLoader());
                                ((Class[]) steps[13])[0] = userTaskInstancesMessageClass;
                                ((QuarkusMediatorConfiguration) steps[14]).getIncoming()
                                        .add("kogito-usertaskinstances-events");
                                ((QuarkusMediatorConfiguration) steps[14])
                                        .setShape(Shape.SUBSCRIBER);
                                ((QuarkusMediatorConfiguration) steps[14])
                                        .setParameterTypes(((Class[]) steps[13]));
                                ((QuarkusMediatorConfiguration) steps[14])
                                        .setProduction(MediatorConfiguration.Production.NONE);
                                ((QuarkusMediatorConfiguration) steps[14])
                                        .setMethodName("onUserTaskInstanceEvent");
                                ((QuarkusMediatorConfiguration) steps[14])
                                        .setConsumption(MediatorConfiguration.Consumption.MESSAGE);
                                ((QuarkusMediatorConfiguration) steps[14]).setUseBuilderTypes(false);
                                {
                                    Class userTaskInstancesInvokerClass;
                                    // Its invoker class name carries onUserTaskInstanceEvent,
                                    // matching setMethodName above.
                                    userTaskInstancesInvokerClass = Class.forName(
                                            "org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_SmallryeMessagingInvoker_onUserTaskInstanceEvent_63a3ea81c2adc48d48ccc2f4c5abeec0a22f493e",
                                            true, Thread.currentThread().getContextClassLoader());
                                    ((QuarkusMediatorConfiguration) steps[14])
                                            .setInvokerClass(userTaskInstancesInvokerClass);
                                }
                                ((QuarkusMediatorConfiguration) steps[14])
                                        .setBeanId("ddebb831d8014af1c20bb2a53961eb0e73871e3e");
                                {
                                    Class userTaskInstancesReturnType;
                                    userTaskInstancesReturnType = Class.forName("java.util.concurrent.CompletionStage", true,
                                            Thread.currentThread().getContextClassLoader());
                                    ((QuarkusMediatorConfiguration) steps[14])
                                            .setReturnType(userTaskInstancesReturnType);
                                }
                                ((QuarkusMediatorConfiguration) steps[14])
                                        .setAcknowledgment(Acknowledgment.Strategy.MANUAL);
                                // Slot 15 aliases the fifth configuration; from here all five
                                // aliases (3, 6, 9, 12, 15) are complete.
                                steps[15] = steps[14];
                                {
                                    Object mediators;
                                    Object mediatorConfiguration;
                                    // The list receives the configurations from the alias slots in
                                    // the order jobs, process domain, process instance, user task
                                    // domain, user task instance, and registerMediators sees that
                                    // same order.
                                    mediators = steps[16];
                                    mediatorConfiguration = steps[3];
                                    ((Collection) mediators)
                                            .add(mediatorConfiguration);
                                    mediatorConfiguration = steps[6];
                                    ((Collection) mediators)
                                            .add(mediatorConfiguration);
                                    mediatorConfiguration = steps[9];
                                    ((Collection) mediators)
                                            .add(mediatorConfiguration);
                                    mediatorConfiguration = steps[12];
                                    ((Collection) mediators)
                                            .add(mediatorConfiguration);
                                    mediatorConfiguration = steps[15];
                                    ((Collection) mediators)
                                            .add(mediatorConfiguration);
                                }
                                // Slot 17 aliases the completed list, which is what
                                // registerMediators receives.
                                steps[17] = steps[16];
                                // The recorder is created only after all five mediators are in the
                                // list.
                                steps[0] = new SmallRyeReactiveMessagingRecorder();
                                {
                                    Object mediators;
                                    mediators = steps[17];
                                    {
                                        Object beanContainer;
                                        // The BeanContainer is read from the startup context, not
                                        // created here, so the task that puts proxykey155 must
                                        // have run first; the value is cast to BeanContainer
                                        // inside the call.
                                        beanContainer = startupContext.getValue("proxykey155");
                                        ((SmallRyeReactiveMessagingRecorder) steps[0])
                                                .registerMediators(((List) mediators),
                                                        ((BeanContainer) beanContainer));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // rethrow declares a RuntimeException return only so this throw statement compiles;
            // its body always throws, so it never returns.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves with its own
        // type and stack trace, even when it is a checked exception.
        throw (T) thrown;
    }
}
