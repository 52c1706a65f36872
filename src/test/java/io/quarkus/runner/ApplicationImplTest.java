/*
 * Checks one full start and stop of the application. Once started, the Arc container exists and
 * the root path answers with some HTTP status. After stop, the container is gone and the port
 * refuses connections, so the client throws ConnectException.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;

import java.net.ConnectException;

import org.junit.jupiter.api.Test;

public class ApplicationImplTest {

    @Test
    public void startsAndStops() throws Exception {
        RunningApplication.start();
        assertNotNull(Arc.container());
        assertTrue(RunningApplication.send(RunningApplication.request("/")).statusCode() > 0);

        RunningApplication.stop();
        assertNull(Arc.container());
        assertThrows(ConnectException.class, () -> RunningApplication.send(RunningApplication.request("/")));
    }
}
