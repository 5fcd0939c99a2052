/*
 * Gives the tests a reset of the SDK's static state, a wait that runs the main looper, access to
 * the messages Robolectric's ShadowLog kept, and a local HTTP server that records what it is sent.
 * Tests call resetSdk in setUp and await after anything that posts to the main thread or runs on
 * another thread. They open Loopback in try-with-resources so its server stops when the test ends.
 */
package com.miviren.commonsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

import billing.ChannelBilling;

/** Shared by the tests: a clean SDK, waiting on the main looper, logs, and a loopback server. */
public final class TestSupport {

    /** Robolectric keeps the app's static fields from test to test: start each from nothing. */
    public static void resetSdk() throws Exception {
        // These are pairs of class name and static field; each field is set to null by reflection,
        // so the next getInstance builds a fresh object. If a field is renamed or a class moved,
        // the reflection call throws here.
        String[][] singletons = {{"com.miviren.commonsdk.utils.WFPlatformFactory", "instance"},
                {"com.miviren.commonsdk.WFChannelProxy", "instance"}, {"com.miviren.commonsdk.WFJavaPlatform", "instance"},
                {"com.miviren.commonsdk.platform.WFActivityStubImpl", "instance"},
                {"com.miviren.commonsdk.platform.WFUserManagerImpl", "instance"}, {"com.miviren.commonsdk.WFStatSDK", "instance"}};
        for (String[] singleton : singletons) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The chained assignment clears all three lifecycle flags at once.
        WFVar.applicationInitCalled = WFVar.onCreateCalled = WFVar.onResumeCalled = false;
        com.miviren.commonsdk.platform.WFConstants.SERVERNAME = "";
        // Returns billing to answering orders as unpaid, which is the default the pay tests
        // expect.
        ChannelBilling.answerPaid(false);
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds, each giving 100 ms of looper time and a 10 ms real sleep, so work
        // on other threads gets wall time to post its results.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Checks the condition once more, so a condition met in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Keeps only the message text, so tests can match whole messages with contains.
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * An HTTP server on 127.0.0.1: a path that starts with /fail answers 500, any other 200, both
     * with the body given; each request is kept as "METHOD uri body".
     */
    public static final class Loopback implements Closeable {
        public final List<String> requests = new CopyOnWriteArrayList<>();
        public final List<String> authorizations = new CopyOnWriteArrayList<>();
        private final HttpServer server;

        public Loopback(final String body) throws Exception {
            // Port 0 lets the system choose a free port, and url() reads the chosen port back.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                try (InputStream in = exchange.getRequestBody()) {
                    requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                            + new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                // A request without the header is recorded as the text "null" through
                // String.valueOf.
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                authorizations.add(String.valueOf(auth));
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The length passed is the byte count of the UTF-8 body, not its character count.
                exchange.sendResponseHeaders(exchange.getRequestURI().getPath().startsWith("/fail") ? 500 : 200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
        }

        public String url(String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            // A delay of zero stops the server without waiting for exchanges in progress.
            server.stop(0);
        }
    }
}
