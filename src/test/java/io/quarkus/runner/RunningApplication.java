package io.quarkus.runner;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Starts the application for a test class, which runs in a JVM of its own, and sends it HTTP
 * requests on the tests' port.
 */
public final class RunningApplication {

    /**
     * Static, so start and stop act on the one application of this JVM. Every stop needs a
     * preceding start.
     */
    static ApplicationImpl application;

    public static void start() {
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    public static void stop() {
        application.stop();
    }

    public static HttpRequest.Builder request(String path) {
        return HttpRequest.newBuilder(URI.create("http://localhost:8081" + path));
    }

    public static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        // A new client per call, so no connection is kept between requests.
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
