/*
 * Part of the stand-in server (stubs/server): the endpoints of messages, contacts and people pickers —
 * the message lists (to-do, notices) with their read state and readers, the organization (departments
 * and their users), the people search and the asset power check of the message tab's scan entry.
 *
 * A message of the list "messages" is {messageId, messageType, messageDate "yyyy-MM-dd HH:mm",
 * messageTags, messageContent (the object its type's bean reads), to [userId], readBy [userId]};
 * every part that tells a user of something adds one.
 */
package stubserver;

import static stubserver.StubServer.contains;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MessageHandler {

    /** Messages of one page of a list. */
    static final int PAGE_SIZE = 10;
    /** The id the app gives the top of the organization, and the name it shows for it. */
    static final String ROOT = "all";
    static final String ROOT_LABEL = "集团";
    /** What the pickers send for an empty keyword. */
    static final String EMPTY_KEYWORD = ".xxx.";

    public void register(StubServer s) {
        s.route("POST", "/api/v1/message/list", this::list);
        s.route("POST", "/api/v1/message/read", this::read);
        s.route("GET", "/api/v1/message/getMessageReadDetail/{messageId}", this::readers);
        s.route("GET", "/api/v1/departments/mobile-list/{id}", c -> departments(c.server, c.var("id")));
        s.route("GET", "/api/v1/departments/{id}/parents", c -> route(c.server, c.var("id")));
        s.route("GET", "/api/v1/departments/{id}/users", c -> members(c.server, c.var("id"), false));
        s.route("GET", "/api/v1/application/departmentUser/{id}", c -> members(c.server, c.var("id"), false));
        s.route("POST", "/api/v1/application/overtime/post/getAllDepUserId", this::deepMembers);
        s.route("GET", "/api/v1/users", c -> members(c.server, ROOT, true));
        s.route("GET", "/api/v1/users/find/search/{keyword}", this::search);
        s.route("GET", "/api/v1/property/get/judgeUserPower", this::power);
    }

    // ---- messages ----

    /**
     * A page of the user's messages, newest first. The tab "backlog" (待办) holds everything not yet
     * dealt with: a notice or a carbon copy leaves it once read. Any other tab lists the messages of
     * that type.
     */
    private Object list(Call c) {
        String tab = c.param("tab");
        int page = Integer.parseInt(c.param("pageNumber"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : c.server.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!contains(m.getAsJsonArray("to"), c.userId)) {
                continue;
            }
            String type = m.get("messageType").getAsString();
            boolean read = contains(m.getAsJsonArray("readBy"), c.userId);
            boolean leavesWhenRead = "inform".equals(type) || type.endsWith("carboncopy");
            if ("backlog".equals(tab) ? !(read && leavesWhenRead) : type.equals(tab)) {
                mine.add(m);
            }
        }
        mine.sort(Comparator.comparing((JsonObject m) -> m.get("messageDate").getAsString()).reversed());
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            JsonObject m = mine.get(i);
            JsonObject out = new JsonObject();
            for (String key : new String[]{"messageId", "messageType", "messageDate", "messageTags", "messageContent"}) {
                out.add(key, m.get(key));
            }
            out.addProperty("read", contains(m.getAsJsonArray("readBy"), c.userId));
            data.add(out);
        }
        return data;
    }

    private Object read(Call c) {
        JsonObject m = c.server.find("messages", "messageId", c.param("messageId"));
        if (m == null || !contains(m.getAsJsonArray("to"), c.userId)) {
            return StubServer.fail(404, "消息不存在");
        }
        if (!contains(m.getAsJsonArray("readBy"), c.userId)) {
            m.getAsJsonArray("readBy").add(c.userId);
        }
        return null;
    }

    /** Who of the receivers has read the message and who has not. */
    private Object readers(Call c) {
        JsonObject m = c.server.find("messages", "messageId", c.var("messageId"));
        if (m == null) {
            return StubServer.fail(404, "消息不存在");
        }
        JsonArray read = new JsonArray();
        JsonArray unread = new JsonArray();
        for (JsonElement to : m.getAsJsonArray("to")) {
            JsonObject user = c.server.find("users", "userId", to.getAsString());
            JsonObject reader = new JsonObject();
            for (String key : new String[]{"name", "title", "avatarUrl"}) {
                reader.add(key, user.get(key));
            }
            (m.getAsJsonArray("readBy").contains(to) ? read : unread).add(reader);
        }
        JsonObject data = new JsonObject();
        data.add("read", readers(read));
        data.add("unRead", readers(unread));
        return data;
    }

    private static JsonObject readers(JsonArray users) {
        JsonObject o = new JsonObject();
        o.addProperty("counts", String.valueOf(users.size()));
        o.add("users", users);
        return o;
    }

    // ---- organization ----

    /** The departments right below one, each with the number of people in it and below it. */
    static JsonArray departments(StubServer s, String id) {
        String parent = ROOT.equals(id) ? s.state.getAsJsonObject("company").get("id").getAsString() : id;
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (parent.equals(d.get("parentId").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("id", d.get("id"));
                item.add("label", d.get("label"));
                item.addProperty("amount", String.valueOf(below(s, d.get("id").getAsString()).size()));
                out.add(item);
            }
        }
        return out;
    }

    /** The way from the top of the organization down to the department, both included. */
    static Object route(StubServer s, String id) {
        JsonArray out = new JsonArray();
        for (JsonObject d = s.find("departments", "id", id); d != null; d = s.find("departments", "id", d.get("parentId").getAsString())) {
            JsonObject point = new JsonObject();
            point.add("id", d.get("id"));
            point.add("label", d.get("label"));
            out.add(point);
        }
        if (!ROOT.equals(id) && out.size() == 0) {
            return StubServer.fail(404, "部门不存在");
        }
        JsonObject top = new JsonObject();
        top.addProperty("id", ROOT);
        top.addProperty("label", ROOT_LABEL);
        out.add(top);
        JsonArray down = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) {
            down.add(out.get(i));
        }
        return down;
    }

    /** The people of the department itself, or with deep set of it and all below it. */
    static JsonArray members(StubServer s, String id, boolean deep) {
        List<JsonObject> users = deep ? below(s, id) : new ArrayList<>();
        if (!deep) {
            for (JsonElement e : s.list("users")) {
                if (id.equals(e.getAsJsonObject().get("departmentId").getAsString())) {
                    users.add(e.getAsJsonObject());
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject user : users) {
            out.add(person(s, user));
        }
        return out;
    }

    private Object deepMembers(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement id : c.json().getAsJsonArray("depId")) {
            for (JsonElement user : members(c.server, id.getAsString(), true)) {
                if (!out.contains(user)) {
                    out.add(user);
                }
            }
        }
        return out;
    }

    /** Everyone in the department or below it; the whole company for the top. */
    static List<JsonObject> below(StubServer s, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (ROOT.equals(id) || parents(s, user).contains(new JsonPrimitive(id))) {
                out.add(user);
            }
        }
        return out;
    }

    /** The user's department and those above it, nearest first. */
    static JsonArray parents(StubServer s, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject d = s.find("departments", "id", user.get("departmentId").getAsString()); d != null;
             d = s.find("departments", "id", d.get("parentId").getAsString())) {
            out.add(d.get("id"));
        }
        return out;
    }

    /** A colleague as the lists show one: no password, the IM id (if any) without its token. */
    static JsonObject person(StubServer s, JsonObject user) {
        JsonObject out = StartHandler.profile(user);
        if (user.has("im")) {
            JsonObject im = new JsonObject();
            im.add("id", user.getAsJsonObject("im").get("id"));
            out.add("im", im);
        }
        out.add("allparent", parents(s, user));
        return out;
    }

    // ---- search ----

    /**
     * Colleagues whose name, phone, department or title holds the keyword, and the routes of the
     * departments whose name holds it. The empty keyword finds nothing.
     */
    private Object search(Call c) {
        String keyword = EMPTY_KEYWORD.equals(c.var("keyword")) ? "" : c.var("keyword").trim();
        JsonArray users = new JsonArray();
        JsonArray departments = new JsonArray();
        if (!keyword.isEmpty()) {
            for (JsonElement e : c.server.list("users")) {
                JsonObject user = e.getAsJsonObject();
                for (String key : new String[]{"name", "phone", "department", "title"}) {
                    if (user.get(key).getAsString().contains(keyword)) {
                        users.add(person(c.server, user));
                        break;
                    }
                }
            }
            for (JsonElement e : c.server.list("departments")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("label").getAsString().contains(keyword)) {
                    departments.add((JsonElement) route(c.server, d.get("id").getAsString()));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("users", users);
        data.add("department", departments);
        return data;
    }

    // ---- assets ----

    /** The user's powers over assets: "my" for everyone, "manage" as well for a warehouse keeper. */
    private Object power(Call c) {
        JsonElement powers = c.user().get("propertyPower");
        if (powers != null) {
            return powers;
        }
        JsonArray my = new JsonArray();
        my.add("my");
        return my;
    }
}
