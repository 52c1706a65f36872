/*
 * Turns CORS on through a system property before the application starts. It then sends a preflight
 * request for a path that has no resource and expects 200, with the origin and the requested
 * method echoed in the allow headers.
 */
package io.quarkus.vertx.http.runtime.cors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.quarkus.runner.RunningApplication;

import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class CorsEnabledTest {

    @BeforeAll
    static void start() {
        System.setProperty("quarkus.http.cors", "true");
        RunningApplication.start();
    }

    @AfterAll
    static void stop() {
        RunningApplication.stop();
    }

    @Test
    public void preflightGetsTheAllowHeaders() throws Exception {
        // A CORS preflight is an OPTIONS request carrying both Origin and
        // Access-Control-Request-Method; no body is sent.
        HttpResponse<String> response = RunningApplication.send(RunningApplication.request("/nothing")
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://example.org")
                .header("Access-Control-Request-Method", "POST"));
        assertEquals(200, response.statusCode());
        assertEquals("http://example.org", response.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        assertEquals("POST", response.headers().firstValue("Access-Control-Allow-Methods").orElse(null));
    }
}
