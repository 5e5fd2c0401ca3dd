/*
 * Part of the stand-in server (stubs/server): the endpoints of chat (IM) — users by their IM id, the
 * groups of data.json "imGroups" (info, members, create, join, kick out). The pickers' department and
 * user lookups are MessageHandler's. The IM service itself (messages, conversations) is the
 * in-process stand-in io.rong.* in stubs/java.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ImHandler {

    public void register(StubServer s) {
        s.route("GET", "/api/v1/im/getUserInfo/{imId}", this::userInfo);
        s.route("GET", "/api/v1/im/group/getMembers/{groupId}", this::members);
        s.route("GET", "/api/v1/im/group/{groupId}", c -> group(c) == null ? noGroup() : info(group(c)));
        s.route("POST", "/api/v1/im/group", this::create);
        s.route("POST", "/api/v1/im/group/join/{groupId}", c -> change(c, true));
        s.route("POST", "/api/v1/im/group/kickOut/{groupId}", c -> change(c, false));
    }

    // ---- IM users and groups ----

    private Object userInfo(Call c) {
        JsonObject user = byImId(c.server, c.var("imId"));
        return user == null ? StubServer.fail(404, "用户不存在") : person(c.server, user);
    }

    private static JsonObject byImId(StubServer s, String imId) {
        for (JsonElement e : s.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("im") && imId.equals(user.getAsJsonObject("im").get("id").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject group(Call c) {
        return c.server.find("imGroups", "groupId", c.var("groupId"));
    }

    private static Object noGroup() {
        return StubServer.fail(404, "群组不存在");
    }

    private static JsonObject info(JsonObject group) {
        JsonObject out = new JsonObject();
        out.add("groupId", group.get("groupId"));
        out.add("name", group.get("name"));
        out.add("avatar", group.get("avatar"));
        return out;
    }

    /** GroupMemberItem{id, name, avatar} of each member, by IM id. */
    private Object members(Call c) {
        JsonObject group = group(c);
        if (group == null) {
            return noGroup();
        }
        JsonArray out = new JsonArray();
        for (JsonElement id : group.getAsJsonArray("members")) {
            JsonObject user = byImId(c.server, id.getAsString());
            if (user != null) {
                JsonObject item = new JsonObject();
                item.add("id", id);
                item.add("name", user.get("name"));
                item.add("avatar", user.get("avatarUrl"));
                out.add(item);
            }
        }
        return out;
    }

    /** CreateGroupInfo{members}: the creator is a member too; the group is named after its members. */
    private Object create(Call c) {
        List<String> ids = new ArrayList<>();
        ids.add(c.user().getAsJsonObject("im").get("id").getAsString());
        add(ids, c.json().getAsJsonArray("members"));
        if (ids.size() < 2) {
            return StubServer.fail(400, "群成员不能少于2人");
        }
        StringBuilder name = new StringBuilder();
        for (String id : ids) {
            JsonObject user = byImId(c.server, id);
            name.append(name.length() == 0 ? "" : "、").append(user == null ? id : user.get("name").getAsString());
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "g" + nextGroup(c.server));
        group.addProperty("name", name.toString());
        group.addProperty("avatar", "");
        JsonArray members = new JsonArray();
        ids.forEach(members::add);
        group.add("members", members);
        c.server.list("imGroups").add(group);
        return info(group);
    }

    private static int nextGroup(StubServer s) {
        int max = 0;
        for (JsonElement e : s.list("imGroups")) {
            max = Math.max(max, Integer.parseInt(e.getAsJsonObject().get("groupId").getAsString().substring(1)));
        }
        return max + 1;
    }

    /** GroupAddMemberInfo{members}: IM ids joined to or kicked out of the group; only members may change it. */
    private Object change(Call c, boolean join) {
        JsonObject group = group(c);
        if (group == null) {
            return noGroup();
        }
        List<String> members = new ArrayList<>();
        add(members, group.getAsJsonArray("members"));
        if (!members.contains(c.user().getAsJsonObject("im").get("id").getAsString())) {
            return StubServer.fail(403, "不是群成员");
        }
        List<String> ids = new ArrayList<>();
        add(ids, c.json().getAsJsonArray("members"));
        if (join) {
            add(members, ids);
        } else {
            members.removeAll(ids);
        }
        JsonArray out = new JsonArray();
        members.forEach(out::add);
        group.add("members", out);
        return null;
    }

    /** Adds the ids not yet in the list. */
    private static void add(List<String> list, Iterable<?> ids) {
        if (ids == null) {
            return;
        }
        for (Object id : ids) {
            String text = id instanceof JsonElement ? ((JsonElement) id).getAsString() : (String) id;
            if (!list.contains(text)) {
                list.add(text);
            }
        }
    }

    // ---- departments and people ----

    /** "all" is the company, the root of the departments. */
    private static String root(StubServer s, String id) {
        return MessageHandler.ROOT.equals(id) ? s.state.getAsJsonObject("company").get("id").getAsString() : id;
    }

    /** The ids from the root down to the department. */
    private static List<String> path(StubServer s, String id) {
        List<String> ids = new ArrayList<>();
        String rootId = root(s, MessageHandler.ROOT);
        for (String at = id; at != null; ) {
            ids.add(0, at);
            JsonObject d = at.equals(rootId) ? null : s.find("departments", "id", at);
            at = d == null ? null : d.get("parentId").getAsString();
        }
        return ids;
    }

    /** A colleague as the lists show one: the profile without password and IM token, with its departments. */
    static JsonObject person(StubServer s, JsonObject user) {
        JsonObject out = StartHandler.profile(user);
        JsonObject im = new JsonObject();
        im.add("id", user.getAsJsonObject("im").get("id"));
        out.add("im", im);
        JsonArray parents = new JsonArray();
        path(s, user.get("departmentId").getAsString()).forEach(parents::add);
        out.add("allparent", parents);
        if (!out.has("attendanceState")) {
            out.addProperty("attendanceState", "");
        }
        return out;
    }
}
