/*
 * Part of the stand-in server (stubs/server): cloud printing. The printers are devices that can't be
 * had: the server holds them ("printers": online state, model, box, remark, administrator, scope) and
 * plays each print task ("printLogs") through to done, one file after another, publishing each file's
 * state {id, state} on the task's queue topic printf/mobile/queue/<task id>. The topics live on an MQTT
 * broker (Moquette) that this class starts in-process on 127.0.0.1, port -Dstub.mqttPort (a free one
 * when unset); the configuration reply names it to the app, whose Paho client reads the topics.
 */
package stubserver;

import static stubserver.FormHandler.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * register starts the one broker on its first call and adds each server to SERVERS, so a
 * subscription to a queue replays file states from every registered server. mqttPort reads the
 * broker that register set up. create stores a task in "printLogs" and hands it to play. play runs
 * on a single daemon thread, updates each file under the server's lock and publishes outside that
 * lock; replay reads under the same lock. Uploads are looked up in the "oss" bucket twice: sign
 * uses them to refuse files and count pages, and fetchable uses them to decide whether a file is
 * delivered or fails.
 */
public class PrinterHandler {

    /** Records of one page of the print record list. */
    static final int PAGE_SIZE = 10;
    /** How long a printer takes for one file, in milliseconds. */
    static final long FILE_MILLIS = 1000;
    static final String TOPIC = "printf/mobile/queue/";
    static final String DELIVERED = "投递成功";
    static final String FAILED = "投递失败";

    private static Server broker;
    private static final List<StubServer> SERVERS = Collections.synchronizedList(new ArrayList<>());
    private static final ScheduledExecutorService PRINTING = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in printers");
        t.setDaemon(true);
        return t;
    });

    public void register(StubServer s) {
        startBroker();
        SERVERS.add(s);
        s.route("GET", "/api/v1/hardware/cloudPrintingDevice", this::list);
        s.route("GET", "/api/v1/hardware/cloudPrintingDevice/get/device/state/{id}", this::state);
        s.route("POST", "/api/v1/hardware/cloudPrintingDevice/get/file/signUrl", this::sign);
        s.route("GET", "/api/v1/hardware/cloudPrintingDevice/{id}", this::detail);
        s.route("PUT", "/api/v1/hardware/cloudPrintingDevice/{id}", this::edit);
        s.route("POST", "/api/v1/hardware/cloudPrintingLog", this::create);
        s.route("GET", "/api/v1/hardware/cloudPrintingLog/list/{page}", this::records);
    }

    /** The broker's port, for the configuration reply. */
    public static synchronized int mqttPort() {
        return broker.getPort();
    }

    /**
     * One broker for every server of this process. Whoever subscribes to a task's queue first gets
     * the states its files already have, so a phone that comes late misses nothing.
     */
    private static synchronized void startBroker() {
        if (broker != null) {
            return;
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", System.getProperty("stub.mqttPort", "0"));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("netty.epoll", "false");
        Server server = new Server();
        try {
            server.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
                @Override
                public String getID() {
                    return "stand-in printers";
                }

                @Override
                public void onSubscribe(InterceptSubscribeMessage msg) {
                    if (msg.getTopicFilter().startsWith(TOPIC)) {
                        for (StubServer s : new ArrayList<>(SERVERS)) {
                            replay(s, msg.getTopicFilter().substring(TOPIC.length()));
                        }
                    }
                }

                @Override
                public void onSessionLoopError(Throwable error) {
                    error.printStackTrace();
                }
            }));
        } catch (IOException e) {
            throw new IllegalStateException("the MQTT broker did not start", e);
        }
        broker = server;
    }

    // ---- printers ----

    private static JsonObject printer(StubServer s, String id) {
        return s.find("printers", "id", id);
    }

    /** The printers the user may print on, as the list shows them. */
    private Object list(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.server.list("printers")) {
            JsonObject p = e.getAsJsonObject();
            if (inScope(c.server, p, c.user())) {
                out.add(brief(p));
            }
        }
        return out;
    }

    private static JsonObject brief(JsonObject p) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "remark", "printer", "device"}) {
            out.add(key, p.get(key));
        }
        return out;
    }

    /** "online" or "offline". */
    private Object state(Call c) {
        JsonObject p = printer(c.server, c.var("id"));
        return p == null ? StubServer.fail(404, "打印机不存在") : p.get("state").getAsString();
    }

    /**
     * The administrator always; else everyone when the scope is empty, or whoever the scope names:
     * the company, the department or one above it, the user, the post (by its name on the user), or
     * the post level (the user's "serviceGrade").
     */
    private static boolean inScope(StubServer s, JsonObject p, JsonObject user) {
        String userId = user.get("userId").getAsString();
        JsonArray ids = p.getAsJsonArray("verifyId");
        if (userId.equals(p.get("administrators").getAsString()) || ids.size() == 0) {
            return true;
        }
        List<String> mine = new ArrayList<>();
        switch (p.get("verifyType").getAsString()) {
            case "companies":
                JsonObject company = s.state.getAsJsonObject("company");
                if (company.get("name").getAsString().equals(text(user, "company"))) {
                    mine.add(company.get("id").getAsString());
                }
                break;
            case "departments":
                for (JsonObject d = s.find("departments", "id", text(user, "departmentId")); d != null;
                        d = s.find("departments", "id", text(d, "parentId"))) {
                    mine.add(d.get("id").getAsString());
                }
                break;
            case "users":
                mine.add(userId);
                break;
            case "title":
                JsonObject title = s.find("titles", "name", text(user, "title"));
                if (title != null) {
                    mine.add(title.get("id").getAsString());
                }
                break;
            case "serviceGrade":
                mine.add(text(user, "serviceGrade"));
                break;
            default:
                break;
        }
        for (JsonElement id : ids) {
            if (mine.contains(id.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A printer with its administrator {id, name} and its scope's members {id, name, allParent}. */
    private Object detail(Call c) {
        JsonObject p = printer(c.server, c.var("id"));
        if (p == null) {
            return StubServer.fail(404, "打印机不存在");
        }
        JsonObject out = brief(p);
        JsonObject admin = new JsonObject();
        admin.add("id", p.get("administrators"));
        admin.add("name", c.server.find("users", "userId", p.get("administrators").getAsString()).get("name"));
        out.add("administrators", admin);
        out.add("verifyType", p.get("verifyType"));
        out.add("verifyId", p.get("verifyId"));
        JsonArray members = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("verifyId")) {
            JsonObject m = member(c.server, p.get("verifyType").getAsString(), id.getAsString());
            if (m != null) {
                members.add(m);
            }
        }
        out.add("verifyMsg", members);
        return out;
    }

    private static JsonObject member(StubServer s, String type, String id) {
        JsonArray parents = new JsonArray();
        String name;
        switch (type) {
            case "companies":
                JsonObject company = s.state.getAsJsonObject("company");
                if (!id.equals(company.get("id").getAsString())) {
                    return null;
                }
                name = company.get("name").getAsString();
                parents.add(company.get("organization"));
                break;
            case "departments":
                JsonObject d = s.find("departments", "id", id);
                if (d == null) {
                    return null;
                }
                name = d.get("label").getAsString();
                for (JsonObject up = s.find("departments", "id", text(d, "parentId")); up != null;
                        up = s.find("departments", "id", text(up, "parentId"))) {
                    parents.add(up.get("label"));
                }
                parents.add(s.state.getAsJsonObject("company").get("name"));
                break;
            case "users":
                JsonObject u = s.find("users", "userId", id);
                if (u == null) {
                    return null;
                }
                name = u.get("name").getAsString();
                parents.add(u.get("company"));
                parents.add(u.get("department"));
                break;
            case "title":
            case "serviceGrade":
                JsonObject t = s.find("title".equals(type) ? "titles" : "serviceGrades", "id", id);
                if (t == null) {
                    return null;
                }
                name = t.get("name").getAsString();
                parents.add(t.get("category"));
                break;
            default:
                return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("name", name);
        out.add("allParent", parents);
        return out;
    }

    /** The administrator changes remark, administrator and scope; nobody else may. */
    private Object edit(Call c) {
        JsonObject p = printer(c.server, c.var("id"));
        if (p == null) {
            return StubServer.fail(404, "打印机不存在");
        }
        if (!c.userId.equals(p.get("administrators").getAsString())) {
            return StubServer.fail(403, "只有管理员可以修改打印机");
        }
        JsonObject body = c.json();
        String admin = text(body, "administrators");
        if (c.server.find("users", "userId", admin) == null) {
            return StubServer.fail(400, "管理员不存在");
        }
        p.addProperty("remark", text(body, "remark"));
        p.addProperty("administrators", admin);
        p.addProperty("verifyType", text(body, "verifyType"));
        p.add("verifyId", body.has("verifyId") && body.get("verifyId").isJsonArray() ? body.get("verifyId") : new JsonArray());
        return null;
    }

    // ---- files and tasks ----

    /**
     * A download address of each uploaded file for the printer, in the order asked, with its page
     * count (counted in a PDF; "暂无" for other files). A file that was not uploaded is refused.
     */
    private Object sign(Call c) {
        String bucket = c.server.state.getAsJsonObject("oss").getAsJsonObject("client").get("bucket").getAsString();
        long expires = c.server.now().getTime() / 1000 + 3600;
        JsonArray out = new JsonArray();
        for (JsonElement e : c.json().getAsJsonArray("file")) {
            String key = e.getAsString();
            byte[] bytes = c.server.object(bucket, key);
            if (bytes == null) {
                return new StubServer.Reply(509, 500, "文件不存在：" + key, null);
            }
            JsonObject signed = new JsonObject();
            signed.addProperty("file", c.server.url(key) + "?Expires=" + expires);
            signed.addProperty("fileNumber", key.toLowerCase().endsWith(".pdf") ? String.valueOf(pages(bytes)) : "暂无");
            out.add(signed);
        }
        return out;
    }

    private static int pages(byte[] pdf) {
        Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(new String(pdf, StandardCharsets.ISO_8859_1));
        int n = 0;
        while (m.find()) {
            n++;
        }
        return n;
    }

    /**
     * Queues the files on the printer as a task of the signed-in user: each file gets an id and an
     * empty state, the printer plays the task (see play) and the reply is the task as a one-item list.
     */
    private Object create(Call c) {
        JsonObject body = c.json();
        JsonObject p = printer(c.server, text(body, "device"));
        if (p == null) {
            return StubServer.fail(404, "打印机不存在");
        }
        if (!"online".equals(p.get("state").getAsString())) {
            return new StubServer.Reply(509, 500, "当前打印机处于离线状态！请切换打印机", null);
        }
        JsonArray files = body.has("taskGroup") && body.get("taskGroup").isJsonArray() ? body.getAsJsonArray("taskGroup") : new JsonArray();
        if (files.size() == 0) {
            return new StubServer.Reply(509, 500, "请选择文件", null);
        }
        String id = String.valueOf(c.server.nextId("printLogs", "id"));
        int n = 0;
        for (JsonElement e : files) {
            JsonObject file = e.getAsJsonObject();
            file.addProperty("id", id + "-" + ++n);
            file.addProperty("state", "");
        }
        JsonObject task = new JsonObject();
        task.addProperty("id", id);
        task.addProperty("device", p.get("id").getAsString());
        task.addProperty("user", c.userId);
        task.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.server.now()));
        task.add("taskGroup", files);
        c.server.list("printLogs").add(task);
        play(c.server, task, 0);
        JsonArray out = new JsonArray();
        out.add(shown(c.server, task));
        return out;
    }

    /** A task as the app reads it: its printer as {id, remark, printer, device}. */
    private static JsonObject shown(StubServer s, JsonObject task) {
        JsonObject out = StubServer.copy(task);
        JsonObject p = printer(s, task.get("device").getAsString());
        out.add("device", p == null ? new JsonObject() : brief(p));
        return out;
    }

    /**
     * The printer takes the task's files in turn, FILE_MILLIS each: a file whose download address
     * names a stored upload is delivered, any other fails. Each state is stored on the task and
     * published on its queue. Stops when the task is no longer in the state (a reset).
     */
    private static void play(StubServer s, JsonObject task, int index) {
        PRINTING.schedule(() -> {
            JsonObject file;
            synchronized (s) {
                if (!holds(s, task)) {
                    return;
                }
                file = task.getAsJsonArray("taskGroup").get(index).getAsJsonObject();
                file.addProperty("state", fetchable(s, text(file, "filePath")) ? DELIVERED : FAILED);
            }
            publish(task.get("id").getAsString(), file);
            if (index + 1 < task.getAsJsonArray("taskGroup").size()) {
                play(s, task, index + 1);
            }
        }, FILE_MILLIS, TimeUnit.MILLISECONDS);
    }

    private static boolean holds(StubServer s, JsonObject task) {
        for (JsonElement e : s.list("printLogs")) {
            if (e == task) {
                return true;
            }
        }
        return false;
    }

    private static boolean fetchable(StubServer s, String url) {
        try {
            String path = new URI(url).getPath();
            String bucket = s.state.getAsJsonObject("oss").getAsJsonObject("client").get("bucket").getAsString();
            return path != null && path.length() > 1 && s.object(bucket, path.substring(1)) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Sends the states the task's files already have to its queue. */
    private static void replay(StubServer s, String taskId) {
        List<JsonObject> done = new ArrayList<>();
        synchronized (s) {
            JsonObject task = s.find("printLogs", "id", taskId);
            if (task == null) {
                return;
            }
            for (JsonElement e : task.getAsJsonArray("taskGroup")) {
                if (!text(e.getAsJsonObject(), "state").isEmpty()) {
                    done.add(e.getAsJsonObject());
                }
            }
        }
        for (JsonObject file : done) {
            publish(taskId, file);
        }
    }

    private static void publish(String taskId, JsonObject file) {
        JsonObject status = new JsonObject();
        status.add("id", file.get("id"));
        status.add("state", file.get("state"));
        broker.internalPublish(MqttMessageBuilders.publish().topicName(TOPIC + taskId).qos(MqttQoS.AT_MOST_ONCE)
                .retained(false).payload(Unpooled.copiedBuffer(status.toString().getBytes(StandardCharsets.UTF_8)))
                .build(), "stand-in printers");
    }

    /** A page of the user's print records, newest first. */
    private Object records(Call c) {
        int page = Integer.parseInt(c.var("page"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : c.server.list("printLogs")) {
            if (c.userId.equals(text(e.getAsJsonObject(), "user"))) {
                mine.add(0, e.getAsJsonObject());
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            list.add(shown(c.server, mine.get(i)));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", mine.size());
        return out;
    }
}
