/*
 * Reads the health endpoints of a running application and checks their JSON. The combined and
 * readiness endpoints must each list exactly one check, Graceful Shutdown with status UP, and
 * liveness must list none.
 */
package io.quarkus.smallrye.health.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.quarkus.runner.RunningApplication;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class HealthEndpointsTest {

    @BeforeAll
    static void start() {
        RunningApplication.start();
    }

    @AfterAll
    static void stop() {
        RunningApplication.stop();
    }

    /**
     * Fails unless the path answers 200 with overall status UP, then returns the checks array; the
     * path doubles as the assertion message, so a failure names its endpoint.
     */
    static JsonNode health(String path) throws Exception {
        HttpResponse<String> response = RunningApplication.send(RunningApplication.request(path));
        assertEquals(200, response.statusCode(), path);
        JsonNode health = new ObjectMapper().readTree(response.body());
        assertEquals("UP", health.get("status").asText(), path);
        return health.get("checks");
    }

    @Test
    public void healthAndReadinessListTheGracefulShutdownCheckAndLivenessNone() throws Exception {
        for (String path : new String[] { "/health", "/health/ready" }) {
            JsonNode checks = health(path);
            assertEquals(1, checks.size(), path);
            assertEquals("Graceful Shutdown", checks.get(0).get("name").asText(), path);
            assertEquals("UP", checks.get(0).get("status").asText(), path);
        }
        assertEquals(0, health("/health/live").size());
    }
}
