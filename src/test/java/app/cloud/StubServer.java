/*
 * start launches the Python stub script on a free port, waits for it to accept connections and
 * sets the API URL property; stop restores the property and ends the process. The other methods
 * need start to have run, because base is set there. call sends a request the way app code does,
 * through CloudRequest with a HashMap result. send and control speak raw HTTP to the same base
 * path and parse a JSON object back. lastCode reads the newest entry of the server's issued-code
 * list.
 */
package app.cloud;

import org.json.JSONArray;
import org.json.JSONObject;

import android.util.Base64;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Runs stubs/server for a test class and points Config at it through the kaiwa.api.url setting. */
public final class StubServer {
    /**
     * State of the single server, shared by every test between start and stop; because these
     * fields are static, only one server runs at a time.
     */
    private static Process process;
    private static String base;
    private static String previousUrl;

    public static void start() throws Exception {
        int port;
        // Opens and closes a socket on port 0 only to learn a free port number for the script.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Output and errors go to target/stub-server.log. The script path is relative, so tests
        // must run from the directory that holds stubs/server.
        process = new ProcessBuilder("python3", "stubs/server/kaiwa_stub_server.py", "--port", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
        // Tries to connect every 100 ms, for up to about ten seconds. If the server never listens,
        // the loop just ends and later calls fail.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        base = "http://127.0.0.1:" + port + "/app/mojikaiwa";
        // Keeps the old value, possibly null, so stop can restore it or clear the property.
        previousUrl = System.getProperty(Config.API_URL_PROPERTY);
        System.setProperty(Config.API_URL_PROPERTY, base);
    }

    public static void stop() {
        if (previousUrl == null) {
            System.clearProperty(Config.API_URL_PROPERTY);
        } else {
            System.setProperty(Config.API_URL_PROPERTY, previousUrl);
        }
        process.destroy();
    }

    /**
     * keyValues alternate key and value. An odd count throws ArrayIndexOutOfBoundsException and a
     * non-string key throws ClassCastException. The result class is HashMap, so result is a raw
     * map, and the call blocks until the response arrives.
     */
    public static CloudResponse call(CloudApi api, HttpMethod method, Object... keyValues) throws Exception {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        return (CloudResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                CloudRequest.INSTANCE.awaitRequest(api, HashMap.class, params, method, false, false, (Continuation) cont));
    }

    /** Writes a 1x1 PNG (an image the stand-in accepts as an upload) to dir/name. */
    public static File png(File dir, String name) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", Base64.DEFAULT));
        return file;
    }

    /** A test-only control of the stand-in (/__test/...). */
    public static JSONObject control(String path, String json) throws Exception {
        // A null json makes send issue a GET.
        return send("POST", "/__test/" + path, json == null ? null : json.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends bytes as is, e.g. a file upload to /oss/<key>; a null body makes a GET. */
    public static JSONObject send(String method, String path, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        // With no body the connection keeps its default GET, and the method argument is ignored.
        if (body != null) {
            c.setRequestMethod(method);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        // A status of 400 or above makes getInputStream throw, and the body must parse as a JSON
        // object.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static String lastCode() throws Exception {
        JSONArray codes = control("codes", null).getJSONArray("codes");
        // Takes the last entry of the server's code list, which the tests use as the code just
        // sent; an empty list throws.
        return codes.getJSONObject(codes.length() - 1).getString("code");
    }
}
