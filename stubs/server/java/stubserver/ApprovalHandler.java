/*
 * Part of the stand-in server (stubs/server): the endpoints of approvals — the lists of what the
 * user handles (to do, done), what the user sent (not sent, sent), their filter, and the carbon
 * copies sent to the user. All read the store of applications that FormHandler keeps.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public class ApprovalHandler {

    static final int PAGE = 10;
    static final String[] STATES = {"待提交", "审批中", "已通过", "已驳回", "已撤销", "已终止"};

    public void register(StubServer s) {
        s.route("POST", FormHandler.APP + "list", this::list);
        s.route("GET", FormHandler.APP + "getfiltrate/{state}", this::filter);
        s.route("POST", FormHandler.APP + "filtrateList", this::filtered);
        s.route("POST", FormHandler.APP + "copyToList", this::copies);
    }

    /** An application as a row of the lists. */
    static JsonObject row(StubServer s, JsonObject app) {
        JsonObject form = app.has("form") ? app.getAsJsonObject("form") : new JsonObject();
        JsonObject row = new JsonObject();
        row.add("id", app.get("commonId"));
        row.add("applicationId", app.get("id"));
        row.add("applicationName", app.get("applicationName"));
        row.add("applicationState", app.get("state"));
        row.add("code", app.get("code"));
        row.addProperty("requester", FormHandler.text(s.find("users", "userId", FormHandler.text(app, "requesterUserId")), "name"));
        row.addProperty("requestDate", FormHandler.text(app, "requestDate"));
        row.addProperty("createAt", FormHandler.text(app, "createAt"));
        int hurry = app.has("hurry") ? app.get("hurry").getAsInt() : 0;
        row.addProperty("hurry", hurry > 0 ? String.valueOf(hurry) : "");
        JsonObject step = "审批中".equals(FormHandler.text(app, "state")) ? FormHandler.pending(app) : null;
        row.addProperty("currentApprover", FormHandler.text(step, "approverName"));
        String sketch = FormHandler.text(form, "sketch");
        for (String key : new String[]{"requestContent", "reason", "evectionReason"}) {
            sketch = sketch.isEmpty() ? FormHandler.text(form, key) : sketch;
        }
        row.addProperty("sketch", sketch);
        return row;
    }

    static boolean waitsFor(JsonObject app, String userId) {
        JsonObject step = "审批中".equals(FormHandler.text(app, "state")) ? FormHandler.pending(app) : null;
        return step != null && userId.equals(FormHandler.text(step, "approver"));
    }

    static boolean handledBy(JsonObject app, String userId) {
        return FormHandler.array(app, "handled").contains(new JsonPrimitive(userId));
    }

    static boolean sent(JsonObject app) {
        return !FormHandler.UNSENT.contains(FormHandler.text(app, "state"));
    }

    static boolean mine(JsonObject app, String userId) {
        return userId.equals(FormHandler.text(app, "requesterUserId"));
    }

    /** True when the marks hold "all" or the value. */
    static boolean picked(JsonArray marks, String value) {
        return marks == null || marks.contains(new JsonPrimitive("all")) || marks.contains(new JsonPrimitive(value));
    }

    /** Newest first, one page of rows; pages start at 1. */
    static JsonArray page(StubServer s, List<JsonObject> apps, String pageNumber) {
        apps.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        int from = (Integer.parseInt(pageNumber) - 1) * PAGE;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + PAGE, apps.size()); i++) {
            out.add(row(s, apps.get(i)));
        }
        return out;
    }

    /** "on": waiting for me (pre) or handled by me (already); "source": mine, not sent (pre) or sent (already). */
    private Object list(Call c) {
        JsonObject body = c.json();
        String state = c.param("state");
        boolean pre = "pre".equals(c.param("status"));
        List<JsonObject> apps = new ArrayList<>();
        for (JsonElement e : c.server.list("applications")) {
            JsonObject app = e.getAsJsonObject();
            boolean in = "on".equals(state) ? (pre ? waitsFor(app, c.userId) : handledBy(app, c.userId))
                    : mine(app, c.userId) && sent(app) != pre;
            if (in && picked(body.getAsJsonArray("type"), FormHandler.text(app, "applicationName"))) {
                apps.add(app);
            }
        }
        return page(c.server, apps, c.param("pageNumber"));
    }

    static JsonObject mark(String mark, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("mark", mark);
        o.addProperty("name", name);
        return o;
    }

    /** The filter's choices: states, kinds and, for what I handle, handled or not. */
    private Object filter(Call c) {
        boolean on = "on".equals(c.var("state"));
        JsonArray status = new JsonArray();
        status.add(mark("all", "全部"));
        for (String state : STATES) {
            if (!on || !"待提交".equals(state)) {
                status.add(mark(state, state));
            }
        }
        JsonArray types = new JsonArray();
        types.add(mark("all", "全部"));
        for (String[] kind : FormHandler.KINDS) {
            types.add(mark(kind[2], kind[2].replace("申请单", "")));
        }
        JsonObject out = new JsonObject();
        out.add("status", status);
        out.add("types", types);
        if (on) {
            JsonArray handler = new JsonArray();
            handler.add(mark("all", "全部"));
            handler.add(mark("pre", "未处理"));
            handler.add(mark("already", "已处理"));
            out.add("isHandler", handler);
        }
        return out;
    }

    private Object filtered(Call c) {
        JsonObject body = c.json();
        boolean on = "on".equals(c.param("state"));
        JsonArray handler = body.has("isHandler") && body.get("isHandler").isJsonArray() ? body.getAsJsonArray("isHandler") : null;
        List<JsonObject> apps = new ArrayList<>();
        for (JsonElement e : c.server.list("applications")) {
            JsonObject app = e.getAsJsonObject();
            boolean waits = waitsFor(app, c.userId);
            boolean handled = handledBy(app, c.userId);
            boolean in = on ? (waits && picked(handler, "pre")) || (handled && picked(handler, "already")) : mine(app, c.userId);
            if (in && picked(body.getAsJsonArray("status"), FormHandler.text(app, "state"))
                    && picked(body.getAsJsonArray("types"), FormHandler.text(app, "applicationName"))) {
                apps.add(app);
            }
        }
        return page(c.server, apps, c.param("pageNumber"));
    }

    /** Sent applications that carbon-copy me, each with the id of its copy message. */
    private Object copies(Call c) {
        List<JsonObject> apps = new ArrayList<>();
        for (JsonElement e : c.server.list("applications")) {
            JsonObject app = e.getAsJsonObject();
            if (!"待提交".equals(FormHandler.text(app, "state"))
                    && FormHandler.array(app.getAsJsonObject("form"), "carbonCopy").contains(new JsonPrimitive(c.userId))) {
                apps.add(app);
            }
        }
        JsonArray rows = page(c.server, apps, c.param("pageNumber"));
        for (JsonElement row : rows) {
            JsonObject app = c.server.find("applications", "id", FormHandler.text(row.getAsJsonObject(), "applicationId"));
            row.getAsJsonObject().add("messageId", FormHandler.copyMessage(c.server, app, c.userId).get("messageId"));
        }
        return rows;
    }
}
