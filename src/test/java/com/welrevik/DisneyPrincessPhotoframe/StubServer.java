package com.welrevik.DisneyPrincessPhotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import stub.FrameServer;

/**
 * Runs the stub server (stubs/server) for one test, on the port that the JVM's HTTP proxy
 * setting names, so the app's own URLs reach it.
 */
class StubServer extends ExternalResource {
    private HttpServer server;

    @Override
    protected void before() throws Throwable {
        server = FrameServer.start(Integer.getInteger("http.proxyPort"));
    }

    @Override
    protected void after() {
        stop();
    }

    void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Runs the main looper, where Volley and Picasso deliver, until done holds. The clock moves
     * on too, for Picasso's dispatcher batches its results after a delay.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
