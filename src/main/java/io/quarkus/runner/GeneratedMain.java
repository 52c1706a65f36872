package io.quarkus.runner;

/**
 * The program's main class, named in the runner jar's manifest.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        // Must be set before ApplicationImpl loads, since java.util.logging reads it once at first
        // use.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        new ApplicationImpl().run(args);
    }
}
