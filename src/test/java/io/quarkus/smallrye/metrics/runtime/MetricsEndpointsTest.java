/*
 * Queries the metrics endpoints of a running application in the two formats that the Accept header
 * selects: Prometheus text for text/plain and JSON for application/json. The root holds the base
 * and vendor groups, and each scope path answers with its own registry alone. The empty
 * application scope answers 204 and an unknown scope 404.
 */
package io.quarkus.smallrye.metrics.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.runner.RunningApplication;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class MetricsEndpointsTest {

    @BeforeAll
    static void start() {
        RunningApplication.start();
    }

    @AfterAll
    static void stop() {
        RunningApplication.stop();
    }

    static HttpResponse<String> get(String path, String accept) throws Exception {
        return RunningApplication.send(RunningApplication.request(path).header("Accept", accept));
    }

    static JsonNode json(String path) throws Exception {
        HttpResponse<String> response = get(path, "application/json");
        assertEquals(200, response.statusCode(), path);
        return new ObjectMapper().readTree(response.body());
    }

    @Test
    public void metricsAnswerBaseAndVendorInPrometheusTextAndJson() throws Exception {
        HttpResponse<String> text = get("/metrics", "text/plain");
        assertEquals(200, text.statusCode());
        // Each name is matched after a newline, so it must start a line; the trailing space or
        // brace keeps a longer name from matching.
        assertTrue(text.body().contains("\nbase_memory_usedHeap_bytes "));
        assertTrue(text.body().contains("\nvendor_memoryPool_usage_bytes{"));
        JsonNode all = json("/metrics");
        assertTrue(all.has("base"));
        assertTrue(all.has("vendor"));
    }

    @Test
    public void eachScopeAnswersItsRegistryAlone() throws Exception {
        JsonNode base = json("/metrics/base");
        assertTrue(base.has("memory.usedHeap"));
        assertFalse(base.has("base"));
        JsonNode vendor = json("/metrics/vendor");
        // Vendor keys in JSON carry their tags after a semicolon, so only a key prefix is searched
        // for, in the whole body.
        assertTrue(vendor.toString().contains("\"memoryPool.usage;name="));
        assertFalse(vendor.has("memory.usedHeap"));
        assertEquals(204, get("/metrics/application", "*/*").statusCode());
        assertEquals(404, get("/metrics/nosuchscope", "*/*").statusCode());
    }
}
