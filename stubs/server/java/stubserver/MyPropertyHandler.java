/*
 * Part of the stand-in server (stubs/server): the endpoints of my property, the assets an employee
 * holds. It works on the asset store of PropertyHandler (see the comment at its top). An asset is
 * mine while its holdUser is me: received when it has no planReturnTime, borrowed when it has one.
 * A request waits for the keeper of the asset's warehouse, and a request to borrow an asset that a
 * colleague holds also for that colleague; PropertyHandler's post/approve answers it. I am the
 * agent of the checks of "inventoryPlans" whose agentUser I am, until the keeper revokes me
 * (agentState "no").
 */
package stubserver;

import static stubserver.FormHandler.strings;
import static stubserver.FormHandler.text;
import static stubserver.PropertyHandler.all;
import static stubserver.StubServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Wires the my-property routes to handlers that read the server's shared JSON lists per call
 * ("properties", "propertyApplies", "warehouses", "propertyClasses", "inventoryPlans", "users"),
 * keyed by the caller's userId. kind() decides whether an asset counts as mine and how, and list,
 * screen and row all build on it. pending() guards powers and apply, so an asset never gets a
 * second waiting request. apply only appends a pending request and leaves the asset unchanged,
 * while the package-visible answers() decides who may act on that request. agentChecks feeds both
 * agency, which gives list its isHaveInventory flag, and agentList's counts and skip flag.
 */
public class MyPropertyHandler {

    private static final String API = "/api/v1/";

    public void register(StubServer s) {
        s.route("POST", API + "property/post/myPropertyList", this::list);
        s.route("GET", API + "property/get/getScreenOptions/my", c -> options());
        s.route("POST", API + "property/post/myPropertyScreen", this::screen);
        s.route("GET", API + "property/get/getDiffPowerShow/{id}/qrcode", this::scanned);
        s.route("GET", API + "property/get/judgePropertyPower/{id}/my", this::powers);
        s.route("POST", API + "propertyApply", this::apply);
        s.route("POST", API + "property/post/agentInventoryList", this::agentList);
    }

    /** A user as the lists show one: userName, alias (title), avatar. */
    private static JsonObject person(Call c, String userId) {
        JsonObject user = c.server.find("users", "userId", userId);
        if (user == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("userName", text(user, "name"));
        out.addProperty("name", text(user, "name"));
        out.addProperty("alias", text(user, "title"));
        out.addProperty("avatarUrl", text(user, "avatarUrl"));
        return out;
    }

    /** "receive" for an asset I received, "borrow" for one I borrowed, else null. */
    private static String kind(Call c, JsonObject a) {
        if (!"already".equals(text(a, "state")) || !c.userId.equals(text(a, "holdUser"))) {
            return null;
        }
        return text(a, "planReturnTime").isEmpty() ? "receive" : "borrow";
    }

    private static JsonObject pending(Call c, String assetId) {
        for (JsonObject apply : all(c, "propertyApplies")) {
            if (assetId.equals(text(apply, "property")) && "pending".equals(text(apply, "state"))) {
                return apply;
            }
        }
        return null;
    }

    private static boolean keeps(Call c, JsonObject a) {
        JsonObject house = c.server.find("warehouses", "id", text(a, "wareHouse"));
        return house != null && strings(house, "managers").contains(c.userId);
    }

    /** Whether the caller answers the request: the keeper, or the holder asked to lend the asset. */
    static boolean answers(Call c, JsonObject a, JsonObject apply) {
        return keeps(c, a) || "borrow".equals(text(apply, "type")) && c.userId.equals(text(a, "holdUser"))
                && !c.userId.equals(text(apply, "userId"));
    }

    private static String typeStr(String type) {
        return "receive".equals(type) ? "领用" : "borrow".equals(type) ? "借用" : "归还";
    }

    // ---- my assets ----

    private static JsonObject row(Call c, JsonObject a, String nameKey) {
        String kind = kind(c, a);
        JsonObject row = new JsonObject();
        row.addProperty("id", text(a, "id"));
        row.addProperty("code", text(a, "code"));
        row.addProperty(nameKey, text(a, "name"));
        row.addProperty("type", kind);
        row.addProperty("holdDate", "receive".equals(kind) ? text(a, "holdDate") : "");
        row.addProperty("planReturnTime", text(a, "planReturnTime"));
        row.addProperty("inventoryResult", text(a, "inventoryResult"));
        row.add("holdUser", "receive".equals(kind) ? person(c, c.userId) : null);
        row.add("borrowUser", null);
        return row;
    }

    /** One page of the assets I received or borrowed, with the requests waiting for me first. */
    private Object list(Call c) {
        JsonObject q = c.json();
        String type = text(q, "type");
        List<JsonObject> assets = new ArrayList<>();
        for (JsonObject a : all(c, "properties")) {
            if (type.equals(kind(c, a))) {
                assets.add(0, a);
            }
        }
        int pageNo = q.get("page").getAsInt();
        JsonArray applies = new JsonArray();
        for (JsonObject a : pageNo == 1 ? assets : new ArrayList<JsonObject>()) {
            JsonObject apply = pending(c, text(a, "id"));
            if (apply != null && answers(c, a, apply)) {
                JsonObject top = new JsonObject();
                top.addProperty("id", text(a, "id"));
                top.addProperty("userName", text(c.server.find("users", "userId", text(apply, "userId")), "name"));
                top.addProperty("typeStr", typeStr(text(apply, "type")));
                top.addProperty("propetyName", text(a, "name"));
                applies.add(top);
            }
        }
        JsonArray rows = new JsonArray();
        page(assets, pageNo).forEach(a -> rows.add(row(c, a, "propertyName")));
        JsonObject data = new JsonObject();
        data.addProperty("total", assets.size());
        data.add("applyArr", applies);
        data.add("proArr", rows);
        data.addProperty("isHaveInventory", agency(c));
        return data;
    }

    private static Object options() {
        JsonArray states = new JsonArray();
        String[][] names = {{"all", "全部"}, {"receive", "领用"}, {"borrow", "借用"}};
        for (String[] n : names) {
            JsonObject o = new JsonObject();
            o.addProperty("k", n[0]);
            o.addProperty("val", n[1]);
            states.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("propertyState", states);
        return data;
    }

    /** My assets by name or code, kind, nature and class (with the classes below it). */
    private Object screen(Call c) {
        JsonObject q = c.json();
        List<String> kinds = strings(q, "state");
        List<String> natures = strings(q, "nature");
        List<String> classes = new ArrayList<>(strings(q, "type"));
        for (int i = 0; i < classes.size(); i++) {
            for (JsonObject k : all(c, "propertyClasses")) {
                if (classes.get(i).equals(text(k, "parentId"))) {
                    classes.add(text(k, "id"));
                }
            }
        }
        String str = text(q, "str");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : all(c, "properties")) {
            String kind = kind(c, a);
            if (kind != null && (text(a, "name").contains(str) || text(a, "code").contains(str))
                    && (kinds.isEmpty() || kinds.contains(kind))
                    && (natures.isEmpty() || natures.contains(text(a, "propertyNature")))
                    && (classes.isEmpty() || classes.contains(text(a, "propertyType")))) {
                found.add(a);
            }
        }
        String sort = "updatedAt".equals(text(q, "sort")) ? "updatedAt" : "holdDate";
        found.sort((a, b) -> text(b, sort).compareTo(text(a, sort)));
        JsonArray out = new JsonArray();
        page(found, q.get("page").getAsInt()).forEach(a -> out.add(row(c, a, "propetyName")));
        return out;
    }

    // ---- a scanned asset ----

    /** A scanned asset as the employee sees it. */
    private Object scanned(Call c) {
        JsonObject a = c.server.find("properties", "id", c.var("id"));
        if (a == null) {
            return new StubServer.Reply(200, 512, "not found", "未找到该资产，请确认二维码是否正确");
        }
        return PropertyHandler.details(c, a);
    }

    /** What I may ask for: receive or borrow from stock, borrow from a colleague, return mine. */
    private Object powers(Call c) {
        JsonObject a = c.server.find("properties", "id", c.var("id"));
        JsonArray out = new JsonArray();
        if (a == null || pending(c, text(a, "id")) != null) {
            return out;
        }
        if ("notyet".equals(text(a, "state"))) {
            out.add("receive");
            out.add("borrow");
        } else if ("already".equals(text(a, "state"))) {
            out.add(c.userId.equals(text(a, "holdUser")) ? "return" : "borrow");
        }
        return out;
    }

    /** A request to receive, borrow or return an asset; it waits until it is answered. */
    private Object apply(Call c) {
        JsonObject body = c.json();
        JsonObject a = c.server.find("properties", "id", text(body, "property"));
        String type = text(body, "type");
        if (a == null) {
            return new StubServer.Reply(200, 406, "not found", "该资产不存在");
        }
        if (pending(c, text(a, "id")) != null) {
            return new StubServer.Reply(200, 406, "pending", "该资产已有待处理的申请");
        }
        String state = text(a, "state");
        boolean mine = c.userId.equals(text(a, "holdUser"));
        boolean allowed = "receive".equals(type) ? "notyet".equals(state)
                : "borrow".equals(type) ? "notyet".equals(state) || "already".equals(state) && !mine
                : "return".equals(type) && "already".equals(state) && mine;
        if (!allowed) {
            return new StubServer.Reply(200, 406, "not allowed", "该资产当前不能" + typeStr(type));
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("id", String.valueOf(c.server.nextId("propertyApplies", "id")));
        apply.addProperty("property", text(a, "id"));
        apply.addProperty("type", type);
        apply.addProperty("userId", c.userId);
        apply.addProperty("applyTime", "return".equals(type) ? text(a, "holdDate") : text(body, "applyTime"));
        apply.addProperty("planReturnTime", text(body, "planReturnTime"));
        apply.addProperty("returnTime", text(body, "returnTime"));
        apply.addProperty("comment", text(body, "comment"));
        apply.addProperty("state", "pending");
        c.server.list("propertyApplies").add(apply);
        return text(apply, "id");
    }

    // ---- my checks as agent ----

    private static List<JsonObject> agentChecks(Call c, String agentState) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject check : all(c, "inventoryPlans")) {
            if (c.userId.equals(text(check, "agentUser")) && agentState.equals(text(check, "agentState"))) {
                out.add(0, check);
            }
        }
        return out;
    }

    /** "noAgent" when I am the agent of no check, "already" while one is going, else "over". */
    private static String agency(Call c) {
        List<JsonObject> checks = agentChecks(c, "yes");
        if (checks.isEmpty()) {
            return "noAgent";
        }
        for (JsonObject check : checks) {
            if ("already".equals(text(check, "state"))) {
                return "already";
            }
        }
        return "over";
    }

    private static int count(JsonObject check, String result) {
        int n = 0;
        for (JsonElement item : check.getAsJsonArray("items")) {
            n += result == null || result.equals(text(item.getAsJsonObject(), "result")) ? 1 : 0;
        }
        return n;
    }

    /** One page of my going ("already") or finished ("over") checks as agent. */
    private Object agentList(Call c) {
        JsonObject q = c.json();
        List<JsonObject> mine = agentChecks(c, "yes");
        List<JsonObject> found = new ArrayList<>();
        int going = 0;
        for (JsonObject check : mine) {
            going += "already".equals(text(check, "state")) ? 1 : 0;
            if (text(q, "type").equals(text(check, "state"))) {
                found.add(check);
            }
        }
        JsonArray arr = new JsonArray();
        for (JsonObject check : page(found, q.get("page").getAsInt())) {
            JsonObject row = new JsonObject();
            row.addProperty("id", text(check, "id"));
            row.addProperty("name", text(check, "name"));
            row.addProperty("type", "dep".equals(text(check, "type")) ? "已领用资产盘点" : "库存资产盘点");
            row.addProperty("createDate", text(check, "date"));
            row.addProperty("total", count(check, null));
            row.addProperty("notyet", count(check, "notyet"));
            row.addProperty("loss", count(check, "loss"));
            row.addProperty("already", count(check, "already"));
            row.add("agentUser", person(c, c.userId));
            row.addProperty("agentState", text(check, "agentState"));
            arr.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("arr", arr);
        data.addProperty("totalNumAlready", going);
        data.addProperty("totalNumOver", mine.size() - going);
        // Revoked from every check I was the agent of: the screen closes.
        data.addProperty("skip", mine.isEmpty() && !agentChecks(c, "no").isEmpty() ? "myPropertyList" : "no");
        return data;
    }
}
