package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.jupiter.api.Test;

public class ApplicationImplTest {

    static int status() throws IOException {
        return ((HttpURLConnection) new URL("http://localhost:8081/").openConnection()).getResponseCode();
    }

    @Test
    public void startsAndStops() throws IOException {
        ApplicationImpl application = new ApplicationImpl();
        application.start(new String[0]);
        assertNotNull(Arc.container());
        assertTrue(status() > 0);

        application.stop();
        assertNull(Arc.container());
        assertThrows(ConnectException.class, ApplicationImplTest::status);
    }
}
