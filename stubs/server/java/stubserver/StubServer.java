/*
 * Stand-in for the app's backend server, which can't be had. A small HTTP server (JDK httpserver +
 * Gson) that speaks the app's protocol: HTTP 200 with {code,msg,data}, code 200 on success and the
 * error codes the app tests on failure; HTTP 500 with code 401 for an unknown token; interface
 * encryption off. State lives in memory, seeded at start from stubs/server/data.json; every reply is
 * computed from that state and the request. Each part of the app adds its endpoints in one handler
 * class (see register()). It also stores the files the app uploads through the OSS SDK (see object()).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StubServer {

    /** One endpoint: answers a call with the reply's data, or with a Reply for another code. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A reply with its own HTTP status, code and message. */
    public static class Reply {
        final int status;
        final int code;
        final String msg;
        final Object data;

        public Reply(int status, int code, String msg, Object data) {
            this.status = status;
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    public static Reply fail(int code, String msg) {
        return new Reply(200, code, msg, null);
    }

    private static final int PAGE_SIZE = 10;

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The server's data, seeded from the data file and changed by the calls. */
    public final JsonObject state = new JsonObject();
    private final String seed;
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Object[]> routes = new ArrayList<>();
    /** Objects uploaded through the OSS SDK, by "bucket/key". */
    private final Map<String, byte[]> objects = new HashMap<>();
    private HttpServer http;

    public StubServer(String seed) {
        this.seed = seed;
        reset();
        new StartHandler().register(this);
        new ShellHandler().register(this);
        new AttendanceHandler().register(this);
        new HrHandler().register(this);
        new ScheduleHandler().register(this);
        new MeetingHandler().register(this);
        new CarHandler().register(this);
        new ReceiptHandler().register(this);
        new LogHandler().register(this);
        new TaskHandler().register(this);
        new ProjectHandler().register(this);
        new ApprovalHandler().register(this);
        new FormHandler().register(this);
        new PropertyHandler().register(this);
        new MyPropertyHandler().register(this);
        new ImHandler().register(this);
        new MessageHandler().register(this);
        new PrinterHandler().register(this);
    }

    /**
     * Back to the state of the data file. Sessions stay valid: a call the app still had on the way
     * when the state was reset gets its reply, not a 401 that would sign out whoever signs in next.
     */
    public synchronized void reset() {
        for (String key : new ArrayList<>(state.keySet())) {
            state.remove(key);
        }
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(seed).getAsJsonObject().entrySet()) {
            state.add(e.getKey(), e.getValue());
        }
        objects.clear();
        storeFiles(state, state);
    }

    /** A plain black 64x64 PNG, the bytes of every seeded photo; encoded once. */
    private static final byte[] PHOTO = photo();

    private static byte[] photo() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (IOException x) {
            throw new UncheckedIOException(x);
        }
        return png.toByteArray();
    }

    /**
     * Puts every file the data names (a text under the oss prefix) in the storage, as many bytes as
     * the size beside it says (a number, or a text such as "12.00KB"); a plain black picture where it
     * gives no size (the photos).
     */
    private void storeFiles(JsonElement e, JsonObject owner) {
        String pre = state.getAsJsonObject("oss").get("pre").getAsString();
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) storeFiles(f.getValue(), e.getAsJsonObject());
        } else if (e.isJsonArray()) {
            for (JsonElement f : e.getAsJsonArray()) storeFiles(f, owner);
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith(pre) && !e.getAsString().equals(pre)) {
            JsonElement size = owner.has("size") ? owner.get("size") : owner.get("fileSize");
            if (size == null) {
                store(e.getAsString(), PHOTO);
                return;
            }
            String[] n = size.getAsString().split("(?<=[0-9.])(?=[A-Z])");
            store(e.getAsString(), new byte[(int) (Double.parseDouble(n[0]) * Math.pow(1024, n.length == 1 ? 0 : "BKMG".indexOf(n[1].charAt(0))))]);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("stub.port", args.length > 0 ? args[0] : "2333"));
        StubServer server = start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + server.port());
    }

    /** Starts a server on 127.0.0.1 with the state of the data file; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        String file = System.getProperty("stub.data", "stubs/server/data.json");
        String seed = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        StubServer server = new StubServer(seed);
        server.listen(port);
        return server;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** An endpoint that needs a signed-in user. Path variables are written {name}. */
    public void route(String method, String path, Handler handler) {
        add(method, path, handler, true);
    }

    /** An endpoint that anyone may call. */
    public void open(String method, String path, Handler handler) {
        add(method, path, handler, false);
    }

    private void add(String method, String path, Handler handler, boolean signedIn) {
        Pattern pattern = Pattern.compile(path.replaceAll("\\{\\w+\\}", "([^/]+)"));
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        while (m.find()) {
            names.add(m.group(1));
        }
        routes.add(new Object[]{method, pattern, names, handler, signedIn});
    }

    /** Signs a user in and returns the new token. */
    public String signIn(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    // ---- state helpers ----

    /** The named list of the state, created empty when the data file has none. */
    public JsonArray list(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The first item of the list whose key holds the value (compared as text), or null. */
    public JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** One more than the largest numeric id of the list. */
    public int nextId(String list, String key) {
        int max = 0;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key)) {
                try {
                    max = Math.max(max, Integer.parseInt(o.get(key).getAsString()));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers don't count
                }
            }
        }
        return max + 1;
    }

    /**
     * The server's time: the state's "clock" ("yyyy-MM-dd HH:mm:ss"), which a test may set to hold
     * it still, else the machine's. Every reply carries it in seconds as "ts".
     */
    public Date now() {
        if (state.has("clock")) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(state.get("clock").getAsString());
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        return new Date();
    }

    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** A JSON array of the texts. */
    public static JsonArray array(List<String> values) {
        JsonArray out = new JsonArray();
        values.forEach(out::add);
        return out;
    }

    /** Whether the array (none counts as empty) holds the text. */
    public static boolean contains(JsonArray values, String value) {
        return values != null && values.contains(new JsonPrimitive(value));
    }

    /** Page (from 1) of a list, ten items a page; none past the end. */
    public static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** Where the app fetches the object stored under the key: this server, as the bucket's domain. */
    public String url(String key) {
        return "http://localhost:" + port() + "/" + key;
    }

    public JsonArray urls(JsonArray keys) {
        JsonArray out = new JsonArray();
        for (JsonElement key : keys) {
            out.add(url(key.getAsString()));
        }
        return out;
    }

    /** Stores the bytes under the key in the bucket the oss settings name, as an upload does. */
    public synchronized void store(String key, byte[] bytes) {
        objects.put(state.getAsJsonObject("oss").getAsJsonObject("client").get("bucket").getAsString() + "/" + key, bytes);
    }

    /** The bytes stored under the bucket and key, or null. */
    public synchronized byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    // ---- serving ----

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        try {
            if (path.startsWith("/h5/")) {
                send(ex, 200, "text/html; charset=utf-8",
                        "<html><body><p>Stand-in page for " + path + "</p></body></html>");
                return;
            }
            String method = ex.getRequestMethod();
            for (Object[] r : routes) {
                Matcher m = ((Pattern) r[1]).matcher(path);
                if (!r[0].equals(method) || !m.matches()) {
                    continue;
                }
                Call call = new Call(this, ex, body(ex.getRequestBody()));
                @SuppressWarnings("unchecked")
                List<String> names = (List<String>) r[2];
                for (int i = 0; i < names.size(); i++) {
                    call.vars.put(names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                }
                call.userId = tokens.get(token(ex));
                if ((Boolean) r[4] && call.userId == null) {
                    reply(ex, new Reply(500, 401, "登录已失效，请重新登录", null));
                    return;
                }
                Object result = ((Handler) r[3]).handle(call);
                reply(ex, result instanceof Reply ? (Reply) result : new Reply(200, 200, "success", result));
                return;
            }
            if (storage(ex)) {
                return;
            }
            reply(ex, new Reply(404, 404, "no such endpoint: " + method + " " + path, null));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, new Reply(200, 500, String.valueOf(e), null));
        }
    }

    /**
     * The bucket's own domain: the OSS SDK sends an object as PUT /key, signed "OSS id:signature"
     * (not checked), and gets its MD5 as ETag; GET /key returns what was stored. The bucket is the
     * one the oss settings name. False when the request is none of these.
     */
    private boolean storage(HttpExchange ex) throws Exception {
        String name = state.getAsJsonObject("oss").getAsJsonObject("client").get("bucket").getAsString()
                + ex.getRequestURI().getPath();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if ("PUT".equals(ex.getRequestMethod()) && auth != null && auth.startsWith("OSS ")) {
            // A Content-MD5 header on the upload is never compared with the body here, whereas OSS
            // refuses a PUT whose body does not match that digest.
            byte[] bytes = bytes(ex.getRequestBody());
            objects.put(name, bytes);
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                md5.append(String.format("%02X", b & 0xff));
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            ex.sendResponseHeaders(200, -1);
        } else if ("GET".equals(ex.getRequestMethod()) && objects.containsKey(name)) {
            // Every object comes back as application/octet-stream because the Content-Type sent
            // with the upload is not kept, unlike OSS, which stores it with the object and returns
            // it on GET.
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, objects.get(name).length);
            ex.getResponseBody().write(objects.get(name));
        } else {
            // A GET for a key that was never stored, or a HEAD, falls through to the JSON 404 that
            // serve() sends. OSS would instead answer HEAD with the object's headers and a missing
            // key with an XML NoSuchKey error.
            return false;
        }
        ex.close();
        return true;
    }

    private static String token(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
    }

    private static String body(InputStream in) throws IOException {
        return new String(bytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void reply(HttpExchange ex, Reply reply) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", reply.code);
        envelope.put("msg", reply.msg);
        envelope.put("data", reply.data);
        envelope.put("ts", String.valueOf(now().getTime() / 1000));
        send(ex, reply.status, "application/json; charset=utf-8", GSON.toJson(envelope));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
