/*
 * Serves fixed UTF-8 pages from a JDK HttpServer on a free loopback port, which tests reach
 * through url and address, and lets a test hold one request open until release. await connects
 * this server to the app. It polls MyGetHttp's busy flag and runs queued main-looper work between
 * polls, since the flag clears only once the posted answer runs there. stop releases a held
 * request before shutting down.
 */
package program.android.vad.prikolbrowser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Test pages on 127.0.0.1: /1 links to /2, /slow answers once release() is called, the rest 404. */
class PageServer {
    static final String PAGE1 = "<p>Владимир сказал, что хорошо. <a href=\"/2\">дальше</a></p>";
    static final String PAGE2 = "<p>Дмитрий Анатольевич</p>";

    final HttpServer server;
    private final CountDownLatch slow = new CountDownLatch(1);

    PageServer() throws IOException {
        // Port 0 makes the system pick a free port, so repeated servers do not clash; backlog 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/1", ex -> answer(ex, PAGE1));
        server.createContext("/2", ex -> answer(ex, PAGE2));
        server.createContext("/slow", ex -> {
            try {
                // Waits at most ten seconds for release, then answers anyway, so a forgotten
                // release cannot hold the handler forever.
                slow.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag keeps the interrupt visible to the server's thread.
                Thread.currentThread().interrupt();
            }
            answer(ex, PAGE2);
        });
        server.start();
    }

    private static void answer(com.sun.net.httpserver.HttpExchange ex, String page) throws IOException {
        byte[] body = page.getBytes(StandardCharsets.UTF_8);
        // The length is the UTF-8 byte count, not the character count: each Cyrillic letter takes
        // two bytes.
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The address without its scheme, as a user types it. */
    String address(String path) {
        // The real port is read from the bound socket, since port 0 only asked for one.
        return "127.0.0.1:" + server.getAddress().getPort() + path;
    }

    String url(String path) {
        return "http://" + address(path);
    }

    void release() {
        slow.countDown();
    }

    void stop() {
        // Releasing first lets a held /slow request finish instead of leaving it waiting as
        // stop(0) closes the server.
        release();
        server.stop(0);
    }

    /** Runs the main looper until the worker thread's answer has been handled, at most 10 s. */
    static void await(MyGetHttp http) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Sleeping gives the worker thread time; idle then runs whatever it posted to the main
        // looper.
        while (http.getHttpPageBusy && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test rather than returning with the load still running.
        assertTrue("page load timed out", !http.getHttpPageBusy);
    }
}
