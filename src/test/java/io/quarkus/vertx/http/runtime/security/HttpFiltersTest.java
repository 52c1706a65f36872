/*
 * Sends an anonymous GET with an Origin header to a path that has no resource, and expects 404
 * with no Access-Control-Allow-Origin header. The CORS property is unset here, since each test
 * class runs in a JVM of its own.
 */
package io.quarkus.vertx.http.runtime.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.runner.RunningApplication;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class HttpFiltersTest {

    @BeforeAll
    static void start() {
        RunningApplication.start();
    }

    @AfterAll
    static void stop() {
        RunningApplication.stop();
    }

    @Test
    public void anonymousRequestPassesTheFiltersWithoutCorsHeaders() throws Exception {
        HttpResponse<String> response = RunningApplication
                .send(RunningApplication.request("/nothing").header("Origin", "http://example.org"));
        assertEquals(404, response.statusCode());
        assertTrue(response.headers().firstValue("Access-Control-Allow-Origin").isEmpty());
    }
}
