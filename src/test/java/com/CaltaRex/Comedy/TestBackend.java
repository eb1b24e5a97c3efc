package com.CaltaRex.Comedy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.CaltaRex.Comedy.UtilClass.AppConstant;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in in-process on a free port, points the app at it, and waits for the
 * app's background tasks to call back on the main looper.
 */
public final class TestBackend {
    private static HttpServer server;

    private TestBackend() {
    }

    public static String start() throws IOException {
        if (server == null)
            server = BackendServer.start(0, Paths.get("stubs/backend/data"));
        AppConstant.apiBaseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        return AppConstant.apiBaseUrl;
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in time");
    }
}
