/*
 * Talks to the app's server over HttpURLConnection with JSON bodies and answers. The static
 * request() makes one call and turns any status of 400 or more into an ApiException. An instance
 * holds the signed-in session, guarded by its own lock. headers() builds the bearer header from
 * that session, renewing it through request() shortly before it expires and saving the result with
 * setSession(), which needs storage to be set first.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONObject;
import org.json.JSONTokener;

/** The app's client of its server (https://app.example): the signed-in session and JSON requests. */
public final class ApiClient {
    public static final String HOST = "https://app.example";
    public static final String API_KEY = "interai-android";

    public LocalStorage storage;
    /** The signed-in session (access_token, refresh_token, expires_at, user {id, email}) or null. */
    public JSONObject session;

    public ApiClient(int kind) { }

    public synchronized boolean isSignedIn() {
        return session != null;
    }

    public synchronized String getId() {
        return session == null ? null : session.optJSONObject("user").optString("id");
    }

    /** Keeps the session and saves it; null signs out. */
    public synchronized void setSession(JSONObject value) {
        session = value;
        // The saved copy is the session's JSON text, which InterAIMessagingService.onNewToken
        // parses back with new JSONObject.
        storage.put("session", value == null ? null : value.toString());
    }

    /** The bearer token header; an expired session is renewed first (a refused renewal signs out). */
    public JSONObject headers() throws Exception {
        JSONObject current;
        // The session is read under the lock, but the renewal request runs outside it, so other
        // synchronized calls are not held up by the network.
        synchronized (this) { current = session; }
        if (current == null) throw new ApiException("not_signed_in", 401, "Not signed in");
        // Renews 60 seconds early, in seconds: with expires_at 1000, renewal starts once the clock
        // passes 940.
        if (current.optLong("expires_at") - 60 < System.currentTimeMillis() / 1000) {
            try {
                current = (JSONObject) request("/auth/v1/token?grant_type=refresh_token",
                    jsonObject("refresh_token", current.optString("refresh_token")), null, "POST");
            } catch (ApiException error) {
                // A status below 500 means the refresh was refused, so the session is dropped. A
                // 5xx answer, or a network failure (not an ApiException), keeps it for a later
                // try.
                if (error.status < 500) setSession(null);
                throw error;
            }
            setSession(current);
        }
        // After a renewal, the new session's access token is used at once.
        return jsonObject("Authorization", "Bearer " + current.optString("access_token"));
    }

    /** Sends body (if any) as JSON and returns the parsed answer (null when empty). */
    public static Object request(String path, JSONObject body, JSONObject headers, String method) throws Exception {
        // path carries any query string, as in the token renewal.
        HttpURLConnection connection = (HttpURLConnection) new URL(HOST + path).openConnection();
        try {
            // Connecting and reading each give up after ten seconds by throwing.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method);
            // The apikey header goes on every request; caller headers are set after it, so one
            // with the same name replaces it.
            connection.setRequestProperty("apikey", API_KEY);
            if (headers != null) {
                for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    connection.setRequestProperty(key, headers.getString(key));
                }
            }
            if (body != null) {
                // Only a request with a body writes one; without it, a POST goes out with no
                // content.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream output = connection.getOutputStream()) {
                    output.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Error statuses put their body on the error stream, which may be null and is then
            // read as an empty answer.
            InputStream input = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = input == null ? "" : new String(readAll(input), StandardCharsets.UTF_8).trim();
            // nextValue() returns whatever JSON value the text holds (object, array, string or
            // number), so callers cast to what they expect.
            Object value = text.isEmpty() ? null : new JSONTokener(text).nextValue();
            if (status >= 400) {
                // When the error body is not a JSON object, code is empty and the message is the
                // body text.
                JSONObject error = value instanceof JSONObject ? (JSONObject) value : new JSONObject();
                throw new ApiException(error.optString("code", ""), status, error.optString("message", text));
            }
            // A literal JSON null answer is returned as Java null, the same as an empty body.
            return value == JSONObject.NULL ? null : value;
        } finally {
            // Runs on success and on every throw, releasing the connection.
            connection.disconnect();
        }
    }

    public static JSONObject jsonObject(Object... keyValues) {
        JSONObject object = new JSONObject();
        try {
            // Arguments alternate key and value: jsonObject("a", 1, "b", 2) gives {"a":1,"b":2},
            // and a repeated key keeps the later value. An odd count or a non-String key fails
            // here and is rethrown unchecked, so call sites need no try.
            for (int i = 0; i < keyValues.length; i += 2) object.put((String) keyValues[i], keyValues[i + 1]);
        } catch (Exception error) {
            throw new IllegalArgumentException(error);
        }
        return object;
    }

    public static byte[] readAll(InputStream input) throws java.io.IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops when read() returns -1 at end of stream; the whole answer is held in memory.
        for (int count; (count = input.read(buffer)) > 0; ) output.write(buffer, 0, count);
        return output.toByteArray();
    }
}
