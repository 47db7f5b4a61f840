package app.ui;

import java.io.IOException;

import backend.BackendServer;

/**
 * For tests: starts the backend stand-in (stubs/backend) once, points the app's backend setting
 * at it and puts its store back to the seed data. Its store() and outbox() show what the app did.
 */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() throws IOException {
        if (server == null) {
            server = BackendServer.start();
        }
        server.reset();
        System.setProperty("blaan.backend", server.url());
        return server;
    }
}
