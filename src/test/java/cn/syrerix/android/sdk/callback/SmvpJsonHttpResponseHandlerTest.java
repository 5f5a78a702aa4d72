/*
 * Tests SmvpJsonHttpResponseHandler against a local HttpServer. Each test serves one status and
 * body, then checks which callback received the result. A JSON body reaches onSuccess, a body with
 * an error key reaches onFailure with that value as the message, and status 500 reaches onFailure.
 */
package cn.syrerix.android.sdk.callback;

import static org.junit.Assert.*;

import com.loopj.android.http.AsyncHttpClient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmvpJsonHttpResponseHandlerTest {

    private HttpServer server;

    @After
    public void stopServer() {
        // Every test calls get, so server is set by the time this runs.
        server.stop(0);
    }

    // Serves one response on 127.0.0.1 and returns what reached the handler: the JSONObject of
    // onSuccess or the Throwable of onFailure.
    private Object get(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // body.length() counts chars, which equals the byte count only for ASCII bodies like
            // these.
            exchange.sendResponseHeaders(status, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        Object[] result = new Object[1];
        new AsyncHttpClient().get("http://127.0.0.1:" + server.getAddress().getPort() + "/", new SmvpJsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                result[0] = response;
            }

            @Override
            public void onFailure(Throwable error) {
                result[0] = error;
            }
        });
        // Callbacks are delivered on the main looper, so it is idled between sleeps. The loop
        // gives up after about 10 s and then returns null.
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void jsonBodyReachesOnSuccess() throws Exception {
        assertEquals("IOS_HD", ((JSONObject) get(200, "{\"title\":\"IOS_HD\"}")).getString("title"));
    }

    @Test
    public void errorKeyReachesOnFailureWithItsValue() throws Exception {
        assertEquals("NO_RENDITION_AVAILABLE", ((Throwable) get(200, "{\"error\":\"NO_RENDITION_AVAILABLE\"}")).getMessage());
    }

    @Test
    public void httpFailureReachesOnFailure() throws Exception {
        assertTrue(get(500, "{}") instanceof Throwable);
    }
}
