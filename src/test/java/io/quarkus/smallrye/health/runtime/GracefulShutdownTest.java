/*
 * Sets a five-second shutdown timeout before the application starts, so the started application
 * sees it. It then checks readiness: 200 before the shutdown listeners run and 503 after, and the
 * health reporter itself must report readiness as down.
 */
package io.quarkus.smallrye.health.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.runner.RunningApplication;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.smallrye.health.SmallRyeHealthReporter;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs the shutdown listeners, as the application's stop does before the shutdown tasks, with a
 * shutdown timeout set.
 */
public class GracefulShutdownTest {

    @BeforeAll
    static void start() {
        System.setProperty("quarkus.shutdown.timeout", "5s");
        RunningApplication.start();
    }

    @AfterAll
    static void stop() {
        RunningApplication.stop();
    }

    @Test
    public void afterTheListenersNewRequestsGet503AndReadinessIsDown() throws Exception {
        assertEquals(200, RunningApplication.send(RunningApplication.request("/health/ready")).statusCode());
        // The application keeps running, so the endpoint still answers and the 503 can be observed
        // over HTTP.
        ShutdownRecorder.runShutdown();
        assertEquals(503, RunningApplication.send(RunningApplication.request("/health/ready")).statusCode());
        assertTrue(Arc.container().instance(SmallRyeHealthReporter.class).get().getReadiness().isDown());
    }
}
