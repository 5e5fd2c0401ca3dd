/* Part of the stand-in server (stubs/server): the endpoints of receipts. */
package stubserver;

import static stubserver.FormHandler.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Invoice headers ("invoiceMsgs"): name, tax number (dutyParagraph), address, phone, bank and
 * account, the creator and updatedAt, and a share scope: verifyType ("companies", "departments",
 * "users", "title" or "serviceGrade") with the ids of verifyId. A header is shared with a user of
 * one of those companies (by name), departments (or one below them), users, titles or service
 * grades (by name). Only the creator may change or delete a header. The scope pickers read the
 * companies ("companies") and the departments under the group, a company or a department.
 * The organization as the department pickers walk it (group > companies > departments) is
 * answered here for every part: the receipts', the projects' and the forms' pickers.
 */
public class ReceiptHandler {

    private static final String IM = "/api/v1/invoiceMsg";
    private static final int PAGE = 10;
    private static final String[] FIELDS = {"name", "dutyParagraph", "companyAddress", "phone", "depositBank", "bankAccount"};

    public void register(StubServer s) {
        s.route("GET", IM + "/createList/{page}", c -> page(c, mine(c, true)));
        s.route("GET", IM + "/schareList/{page}", c -> page(c, mine(c, false)));
        s.route("POST", IM + "/search", this::search);
        s.route("POST", IM, this::create);
        s.route("GET", IM + "/{id}", this::detail);
        s.route("PUT", IM + "/{id}", this::update);
        s.route("DELETE", IM + "/{id}", this::delete);
        s.route("POST", "/api/v1/companies/findAllAndSearch", this::companies);
        s.route("GET", "/api/v1/departments/choose/{id}", c -> choose(c.server, c.var("id")));
        s.route("GET", "/api/v1/application/findParentById/{id}", c -> companyRoute(c.server, c.var("id")));
        // A company heads its departments: its way down from the group (departments are answered
        // by the message part).
        for (JsonElement company : s.list("companies")) {
            String id = company.getAsJsonObject().get("id").getAsString();
            s.route("GET", "/api/v1/departments/" + id + "/parents", c -> companyRoute(c.server, id));
        }
    }

    // ---- headers ----

    /** The headers the user created (or, with created false, that are shared with the user), newest first. */
    private static List<JsonObject> mine(Call c, boolean created) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.server.list("invoiceMsgs")) {
            JsonObject h = e.getAsJsonObject();
            if (created ? c.userId.equals(text(h, "creator")) : shared(c.server, h, c.user())) {
                out.add(h);
            }
        }
        out.sort((a, b) -> text(b, "updatedAt").compareTo(text(a, "updatedAt")));
        return out;
    }

    private static Object page(Call c, List<JsonObject> headers) {
        int page = Integer.parseInt(c.var("page"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(headers.size(), page * PAGE); i++) {
            data.add(row(c.server, headers.get(i)));
        }
        return data;
    }

    private static JsonObject row(StubServer s, JsonObject h) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "name", "dutyParagraph", "updatedAt"}) {
            row.addProperty(key, text(h, key));
        }
        row.add("initiator", s.find("users", "userId", text(h, "creator")).get("name"));
        return row;
    }

    /** Whether the scope of a header that someone else created takes in the user. */
    private static boolean shared(StubServer s, JsonObject h, JsonObject user) {
        if (user.get("userId").getAsString().equals(text(h, "creator"))) {
            return false;
        }
        JsonArray ids = h.getAsJsonArray("verifyId");
        switch (text(h, "verifyType")) {
            case "companies":
                return ids.contains(idOf(s, "companies", "name", text(user, "company")));
            case "departments":
                for (JsonElement d : MessageHandler.parents(s, user)) {
                    if (ids.contains(d)) {
                        return true;
                    }
                }
                return false;
            case "users":
                return ids.contains(user.get("userId"));
            case "title":
                return ids.contains(idOf(s, "titles", "name", text(user, "title")));
            case "serviceGrade":
                return ids.contains(idOf(s, "serviceGrades", "name", text(user, "serviceGrade")));
            default:
                return false;
        }
    }

    /** Headers of the user's two lists whose name or tax number holds the text. */
    private Object search(Call c) {
        String text = c.param("text") == null ? "" : c.param("text");
        JsonArray data = new JsonArray();
        for (boolean created : new boolean[]{true, false}) {
            for (JsonObject h : mine(c, created)) {
                if (text(h, "name").contains(text) || text(h, "dutyParagraph").contains(text)) {
                    JsonObject row = row(c.server, h);
                    row.addProperty("create", created);
                    data.add(row);
                }
            }
        }
        return data;
    }

    private Object create(Call c) {
        JsonObject h = new JsonObject();
        h.addProperty("id", String.valueOf(c.server.nextId("invoiceMsgs", "id")));
        h.addProperty("creator", c.userId);
        Object refused = store(c, h);
        if (refused != null) {
            return refused;
        }
        c.server.list("invoiceMsgs").add(h);
        return null;
    }

    /** The fields and scope of the request on the header; a refusal when the name is empty. */
    private static Object store(Call c, JsonObject h) {
        JsonObject in = c.json();
        if (text(in, "name").trim().isEmpty()) {
            return StubServer.fail(400, "名称不能为空");
        }
        for (String key : FIELDS) {
            h.addProperty(key, text(in, key));
        }
        h.addProperty("verifyType", text(in, "verifyType"));
        h.add("verifyId", in.has("verifyId") && in.get("verifyId").isJsonArray() ? in.getAsJsonArray("verifyId") : new JsonArray());
        h.addProperty("updatedAt", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.server.now()));
        return null;
    }

    /** A header its creator or a user it is shared with may see; otherwise (or when gone) no data. */
    private Object detail(Call c) {
        JsonObject h = c.server.find("invoiceMsgs", "id", c.var("id"));
        if (h == null || !(c.userId.equals(text(h, "creator")) || shared(c.server, h, c.user()))) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.add("id", h.get("id"));
        for (String key : FIELDS) {
            out.addProperty(key, text(h, key));
        }
        out.add("verifyType", h.get("verifyType"));
        out.addProperty("QRcode", "名称：" + text(h, "name") + "\n税号：" + text(h, "dutyParagraph")
                + "\n地址：" + text(h, "companyAddress") + "\n电话：" + text(h, "phone")
                + "\n开户行：" + text(h, "depositBank") + "\n账号：" + text(h, "bankAccount"));
        JsonArray scope = new JsonArray();
        for (JsonElement id : h.getAsJsonArray("verifyId")) {
            JsonObject member = member(c.server, text(h, "verifyType"), id.getAsString());
            if (member != null) {
                scope.add(member);
            }
        }
        out.add("verifyMsg", scope);
        return out;
    }

    /** One member of a scope as the detail lists it: id, name, check, and a department's parents. */
    private static JsonObject member(StubServer s, String type, String id) {
        String list = "departments".equals(type) ? type : "users".equals(type) ? "users" : "title".equals(type) ? "titles"
                : "serviceGrade".equals(type) ? "serviceGrades" : "companies";
        JsonObject found = s.find(list, "users".equals(type) ? "userId" : "id", id);
        if (found == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("name", found.get("departments".equals(type) ? "label" : "name"));
        out.addProperty("check", true);
        JsonArray parents = new JsonArray();
        if ("departments".equals(type)) {
            for (JsonElement point : (JsonArray) companyRoute(s, text(found, "parentId"))) {
                parents.add(point.getAsJsonObject().get("id"));
            }
        }
        out.add("allParent", parents);
        return out;
    }

    private Object update(Call c) {
        JsonObject h = c.server.find("invoiceMsgs", "id", c.var("id"));
        if (h == null || !c.userId.equals(text(h, "creator"))) {
            return StubServer.fail(403, "只能修改自己创建的开票抬头");
        }
        return store(c, h);
    }

    /** state tells whether the header was deleted: only its creator may, and only once. */
    private Object delete(Call c) {
        JsonObject h = c.server.find("invoiceMsgs", "id", c.var("id"));
        boolean deleted = h != null && c.userId.equals(text(h, "creator")) && c.server.list("invoiceMsgs").remove(h);
        JsonObject data = new JsonObject();
        data.addProperty("state", deleted);
        return data;
    }

    // ---- scope pickers ----

    private Object companies(Call c) {
        String text = c.param("text") == null ? "" : c.param("text");
        JsonArray data = new JsonArray();
        for (JsonElement e : c.server.list("companies")) {
            if (text(e.getAsJsonObject(), "name").contains(text)) {
                data.add(e);
            }
        }
        return data;
    }

    /**
     * What lies right below the group ("all": the companies), a company or a department, as
     * {id, label, amount}: amount counts what lies below that one in turn ("0" for none).
     */
    static JsonArray choose(StubServer s, String id) {
        JsonArray out = new JsonArray();
        if (MessageHandler.ROOT.equals(id)) {
            for (JsonElement e : s.list("companies")) {
                out.add(item(s, e.getAsJsonObject().get("id"), e.getAsJsonObject().get("name")));
            }
            return out;
        }
        for (JsonElement e : s.list("departments")) {
            if (id.equals(text(e.getAsJsonObject(), "parentId"))) {
                out.add(item(s, e.getAsJsonObject().get("id"), e.getAsJsonObject().get("label")));
            }
        }
        return out;
    }

    private static JsonObject item(StubServer s, JsonElement id, JsonElement label) {
        int below = 0;
        for (JsonElement e : s.list("departments")) {
            if (id.getAsString().equals(text(e.getAsJsonObject(), "parentId"))) {
                below++;
            }
        }
        JsonObject item = new JsonObject();
        item.add("id", id);
        item.add("label", label);
        item.addProperty("amount", String.valueOf(below));
        return item;
    }

    /** The way from the group down to a company or department, both ends included. */
    private static Object companyRoute(StubServer s, String id) {
        JsonArray down = new JsonArray();
        JsonObject company = s.find("companies", "id", id);
        if (company == null) {
            JsonObject department = s.find("departments", "id", id);
            if (department == null) {
                return MessageHandler.route(s, MessageHandler.ROOT);
            }
            down = (JsonArray) companyRoute(s, text(department, "parentId"));
            down.add(point(department.get("id"), department.get("label")));
            return down;
        }
        down.add(point(new JsonPrimitive(MessageHandler.ROOT), new JsonPrimitive(MessageHandler.ROOT_LABEL)));
        down.add(point(company.get("id"), company.get("name")));
        return down;
    }

    private static JsonObject point(JsonElement id, JsonElement label) {
        JsonObject point = new JsonObject();
        point.add("id", id);
        point.add("label", label);
        return point;
    }

    private static JsonElement idOf(StubServer s, String list, String key, String value) {
        JsonObject found = s.find(list, key, value);
        return found == null ? null : found.get("id");
    }
}
