/*
 * Passes a one-element list to BlockingOperationRecorder.control at startup; the only element is
 * the value found in the context under proxykey105.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BlockingOperationControlBuildStep$blockingOP47 implements StartupTask {

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = new ArrayList<>();
        // locals[1] and locals[2] are the same ArrayList; the add made through locals[2] is what
        // control later receives.
        locals[2] = locals[1];
        final Object temp_3 = locals[2];
        final Object temp_4 = context.getValue("proxykey105");
        ((Collection) temp_3).add(temp_4);
        locals[2] = temp_3;
        locals[0] = new BlockingOperationRecorder();
        final Object temp_6 = locals[2];
        ((BlockingOperationRecorder) locals[0]).control((List) temp_6);
    }

    @Override
    public void deploy(StartupContext context) {
        Object[] locals = new Object[3];
        deploy_0(context, locals);
    }
}
