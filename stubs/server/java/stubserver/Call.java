/* Part of the stand-in server (stubs/server): one request as the handlers read it. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class Call {
    public final StubServer server;
    public final String body;
    /** Path variables by the names of the route. */
    public final Map<String, String> vars = new HashMap<>();
    /** Query parameters (GET/DELETE) or form fields (form-encoded PUT). */
    public final Map<String, String> params = new HashMap<>();
    /** The signed-in user's id, or null. */
    public String userId;

    Call(StubServer server, HttpExchange ex, String body) throws UnsupportedEncodingException {
        this.server = server;
        this.body = body;
        parse(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body);
        }
    }

    private void parse(String pairs) throws UnsupportedEncodingException {
        if (pairs == null || pairs.isEmpty()) {
            return;
        }
        for (String pair : pairs.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    public String var(String name) {
        return vars.get(name);
    }

    /** The JSON body as an object (empty when the body is empty or not an object). */
    public JsonObject json() {
        if (body == null || body.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = new JsonParser().parse(body);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A field of the JSON body, else of the form or query, as text; null when absent. */
    public String param(String name) {
        JsonObject json = body != null && body.trim().startsWith("{") ? json() : null;
        if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement e = json.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return params.get(name);
    }

    /** The signed-in user's record. */
    public JsonObject user() {
        return server.find("users", "userId", userId);
    }
}
