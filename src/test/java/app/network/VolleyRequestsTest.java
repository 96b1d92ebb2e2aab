/*
 * Runs Volley requests against a local HTTP server on a free port and checks how responses are
 * decoded. JSON and text use the charset from the Content-Type header, POST bodies are sent, and
 * bad JSON becomes a ParseError. Two more tests call the charset and cache-header parsers
 * directly. Each request test adds one request, pumps the main looper until a listener fills the
 * result, then stops the queue.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.AppUtils;
import app.menu.ClientHolder;
import app.network.http.toolbox.JsonRequest;
import app.network.http.toolbox.StringRequest;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolleyRequestsTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The body is encoded in ISO-8859-1 to match its header, so decoding it as UTF-8 instead
        // would not give back é.
        serve("/section.json", "application/json; charset=ISO-8859-1", "{\"title\":\"Caf\u00e9\"}".getBytes(StandardCharsets.ISO_8859_1));
        serve("/news.txt", "text/plain; charset=utf-8", "Caf\u00e9 \u2713".getBytes(StandardCharsets.UTF_8));
        serve("/broken.json", "application/json", "{\"title\":".getBytes(StandardCharsets.UTF_8));
        // Sends the request body back unchanged, so a POST test can read its own JSON.
        server.createContext("/echo", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Registers a handler that answers 200 with the given Content-Type and bytes.
     */
    private void serve(String path, String type, byte[] body) {
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().add("Content-Type", type);
            // Passing the exact length sends a fixed-length body rather than a chunked one.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Volley delivers responses and errors on the main thread, so the looper must be idled for a
     * listener to run. It waits at most 1000 rounds of 5 ms, about 5 seconds, and returns null if
     * nothing arrives. Stopping the queue ends its threads after each request.
     */
    private static <T> T await(RequestQueue queue, Request<?> request, AtomicReference<T> result) throws Exception {
        queue.add(request);
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        queue.stop();
        return result.get();
    }

    @Test
    public void jsonRequestDecodesWithTheHeaderCharset() throws Exception {
        RequestQueue queue = new ClientHolder(RuntimeEnvironment.getApplication()).client;
        AtomicReference<Object> result = new AtomicReference<>();
        // The same setter serves as both the success and the error listener, so result holds a
        // JSONObject or a VolleyError, whichever is delivered.
        Object json = await(queue, new JsonRequest(Request.Method.GET, base + "/section.json", null,
                result::set, result::set), result);
        assertEquals("Caf\u00e9", ((org.json.JSONObject) json).getString("title"));
    }

    @Test
    public void jsonRequestPostsItsBody() throws Exception {
        // A queue built by AppUtils rather than ClientHolder, which covers the second way the app
        // creates one.
        RequestQueue queue = AppUtils.newRequestQueue(RuntimeEnvironment.getApplication());
        AtomicReference<Object> result = new AtomicReference<>();
        Object json = await(queue, new JsonRequest(Request.Method.POST, base + "/echo", new org.json.JSONObject().put("folder", "inbox"),
                result::set, result::set), result);
        assertEquals("inbox", ((org.json.JSONObject) json).getString("folder"));
    }

    @Test
    public void stringRequestDeliversTheText() throws Exception {
        RequestQueue queue = AppUtils.newRequestQueue(RuntimeEnvironment.getApplication());
        AtomicReference<Object> result = new AtomicReference<>();
        assertEquals("Caf\u00e9 \u2713", await(queue, new StringRequest(Request.Method.GET, base + "/news.txt",
                result::set, result::set), result));
    }

    @Test
    public void malformedJsonArrivesAsParseError() throws Exception {
        RequestQueue queue = AppUtils.newRequestQueue(RuntimeEnvironment.getApplication());
        AtomicReference<Object> result = new AtomicReference<>();
        Object error = await(queue, new JsonRequest(Request.Method.GET, base + "/broken.json", null,
                result::set, result::set), result);
        // A truncated body delivers an error, not a response.
        assertTrue(error instanceof ParseError);
    }

    @Test
    public void charsetRules() {
        Map<String, String> headers = new HashMap<>();
        // With no headers, the default charset is returned.
        assertEquals("utf-8", AppUtils.parseCharset(null, "utf-8"));
        headers.put("Content-Type", "text/html; Charset=latin1");
        // The parameter name is matched case-sensitively, so Charset= is not found and the default
        // applies.
        assertEquals("utf-8", AppUtils.parseCharset(headers, "utf-8"));
        headers.put("Content-Type", "text/html; format=flowed; charset=latin1");
        // A lowercase charset parameter is found even when it follows another parameter.
        assertEquals("latin1", AppUtils.parseCharset(headers, "utf-8"));
    }

    @Test
    public void cacheHeaderRules() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Cache-Control", "max-age=60, no-store");
        // no-store means the response is not cached at all, which gives null.
        assertNull(AppUtils.parseCacheHeaders(new NetworkResponse(200, new byte[0], headers, false)));

        long now = System.currentTimeMillis();
        headers.put("Cache-Control", "max-age=60, stale-while-revalidate=30");
        headers.put("ETag", "\"v1\"");
        // With max-age=60 the soft expiry is now + 60,000 ms, and stale-while-revalidate=30 pushes
        // the hard expiry to now + 90,000 ms. The asserts allow 1,000 ms of drift.
        Cache.Entry entry = AppUtils.parseCacheHeaders(new NetworkResponse(200, new byte[0], headers, false));
        assertEquals(60000, entry.softTtl - now, 1000);
        assertEquals(90000, entry.ttl - now, 1000);
        // The stored ETag becomes the If-None-Match header for revalidation.
        assertEquals("\"v1\"", AppUtils.getCacheHeaders(entry).get("If-None-Match"));

        headers.put("Cache-Control", "max-age=60, stale-while-revalidate=30, must-revalidate");
        entry = AppUtils.parseCacheHeaders(new NetworkResponse(200, new byte[0], headers, false));
        // must-revalidate forbids serving stale data, so ttl equals softTtl.
        assertEquals(entry.softTtl, entry.ttl);

        headers.remove("Cache-Control");
        headers.put("Date", "Thu, 01 Jan 2026 00:00:00 GMT");
        headers.put("Expires", "Thu, 01 Jan 2026 00:10:00 GMT");
        // Without Cache-Control, the lifetime comes from Expires minus Date, ten minutes, which
        // gives a ttl of about now + 600,000 ms.
        entry = AppUtils.parseCacheHeaders(new NetworkResponse(200, new byte[0], headers, false));
        assertEquals(600000, entry.ttl - now, 1000);
        // An unparseable date gives 0.
        assertEquals(0, AppUtils.parseDateToMillis("not a date"));
    }
}
