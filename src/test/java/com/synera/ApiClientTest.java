/*
 * Checks ApiClient against a throwaway local HTTP server. A JVM-wide URL handler sends every https
 * request to that server, which records what it got and answers with a chosen status. Each post
 * then pumps the main looper until Volley logs a response or an error line.
 */
package com.synera;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * The test thread writes these and the server's thread reads them, so both are volatile.
     */
    private static volatile int status;
    private static volatile String received;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which getAddress reads back later.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            // A length of 0 makes the server send the body chunked, so the JSON needs no length
            // computed beforehand.
            exchange.sendResponseHeaders(status, 0);
            exchange.getResponseBody().write("{\"saved\":true}".getBytes(UTF_8));
            exchange.close();
        });
        server.start();
        // The factory can be installed only once per JVM, which is why this runs once per class;
        // returning null for other protocols keeps their default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // getFile keeps both the path and the query of the https address.
                return new URL("http", "127.0.0.1", server.getAddress().getPort(), url.getFile()).openConnection();
            }
        });
    }

    private static String post(int replyStatus) throws Exception {
        status = replyStatus;
        ApiClient.sendDataToServer(RuntimeEnvironment.getApplication(), new JSONObject().put("version", 13337));
        // Polls for up to about ten seconds: 500 rounds of 20 ms.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Volley")) {
                if (item.msg.matches("(Response|Error): .*")) return item.msg;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void postsTheLogAndLogsTheReplyOrTheError() throws Exception {
        assertEquals("Response: {\"saved\":true}", post(200));
        assertEquals("POST /wp-json/appsite/v1/update-app-log/ {\"version\":13337}", received);
        ShadowLog.clear();
        assertTrue(post(500).startsWith("Error: "));
        // Volley starts four network dispatcher threads per request queue, so a count of exactly
        // four means both posts shared one queue.
        assertEquals(4, Thread.getAllStackTraces().keySet().stream().filter(NetworkDispatcher.class::isInstance).count());
    }
}
