/* Part of the stand-in server (stubs/server): the endpoints of meetings and votes. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Meetings ("meetings") booked in rooms ("meetingRooms"). A meeting keeps its date, "HH:mm" start
 * and end, room, initiator, compere, notekeeper, its people (each with a reply goMeetState
 * notyet/yes/no, a remark and a signInTime), files, summary files, photos, the people copied
 * ("carbonCopy") and who of them has read it ("readBy"), its 4-digit sign-in code ("rand") and QR
 * text ("qr"), and a status: "cancel", "noComplete" (ended early), "finish" (material supplied) or
 * none. Its state follows from that and the clock: 已取消, 已结束, 待完善 (over or ended early, no
 * material yet), 进行中, 未开始; a person who declined sees 已拒绝 until it is over. Sign-in opens
 * half an hour before the start, closes at the end and takes the room's place within its scope in
 * metres. Votes are web pages that call the server themselves: nothing of theirs is here.
 */
public class MeetingHandler {

    private static final String MA = "/api/v1/meetingAppointment";
    private static final int PAGE = 10;
    private static final Random RANDOM = new Random();

    public void register(StubServer s) {
        s.route("GET", MA + "/getList/noFinish/{page}", c -> list(c, "noFinish"));
        s.route("GET", MA + "/getList/history/{page}", c -> list(c, "history"));
        s.route("GET", MA + "/getList/copyMy/{page}", c -> list(c, "copyMy"));
        s.route("POST", MA + "/get/stateSearch", c -> c.server.state.get("meetingSearch"));
        s.route("POST", MA + "/getScreen/", this::search);
        s.route("GET", "/api/v1/meetingAppointmentType", c -> c.server.list("meetingTypes"));
        s.route("POST", "/api/v1/meetingRoomList", this::rooms);
        s.route("GET", "/api/v1/meetingRoomMsg/{roomId}/{date}", this::roomDay);
        s.route("POST", MA, this::create);
        s.route("POST", MA + "/meetState", this::reply);
        s.route("POST", MA + "/updateState", this::updateState);
        s.route("PUT", MA + "/update", this::supply);
        s.route("POST", MA + "/addPeople", this::addPeople);
        s.route("GET", MA + "/signIn/init/{id}/{lon}/{lat}", this::signInInit);
        s.route("POST", MA + "/signIn", this::signIn);
        s.route("GET", MA + "/signIn/get/{id}", this::signCode);
        s.route("GET", MA + "/goMeetState/{id}", c -> acceptance(c, false));
        s.route("GET", MA + "/signInPeopleList/{id}", c -> acceptance(c, true));
        s.route("GET", MA + "/{id}", this::detail);
    }

    // ---- state of a meeting ----

    private static Date at(JsonObject m, String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(m.get("date").getAsString() + " " + m.get(time).getAsString());
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String status(JsonObject m) {
        return m.has("status") && !m.get("status").isJsonNull() ? m.get("status").getAsString() : "";
    }

    /** The state of the meeting itself. */
    private static String state(JsonObject m) {
        Date now = new Date();
        switch (status(m)) {
            case "cancel":
                return "已取消";
            case "finish":
                return "已结束";
            case "noComplete":
                return "待完善";
            default:
                return now.after(at(m, "endAtTime")) ? "待完善" : now.before(at(m, "startAtTime")) ? "未开始" : "进行中";
        }
    }

    /** The state as one user sees it: 已拒绝 for a meeting still to come that they declined. */
    private static String stateFor(JsonObject m, String userId) {
        String state = state(m);
        JsonObject person = person(m, userId);
        if (("未开始".equals(state) || "进行中".equals(state)) && person != null
                && "no".equals(person.get("goMeetState").getAsString())) {
            return "已拒绝";
        }
        return state;
    }

    private static JsonObject person(JsonObject m, String userId) {
        for (JsonElement e : m.getAsJsonArray("people")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean is(JsonObject m, String role, String userId) {
        return m.has(role) && !m.get(role).isJsonNull() && userId.equals(m.get(role).getAsString());
    }

    private static boolean organiser(JsonObject m, String userId) {
        return is(m, "initiatorId", userId) || is(m, "compereId", userId);
    }

    private static boolean copied(JsonObject m, String userId) {
        return contains(m.getAsJsonArray("carbonCopy"), userId);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Initiator, compere, notekeeper or one of the people. */
    private static boolean taking(JsonObject m, String userId) {
        return organiser(m, userId) || is(m, "notekeeperId", userId) || person(m, userId) != null;
    }

    private static boolean involved(JsonObject m, String userId) {
        return taking(m, userId) || copied(m, userId);
    }

    private static boolean signedIn(JsonObject person) {
        return person != null && !person.get("signInTime").getAsString().isEmpty();
    }

    /** Sign-in is open from half an hour before the start to the end. */
    private static boolean signTime(JsonObject m) {
        Date now = new Date();
        String state = state(m);
        return ("未开始".equals(state) || "进行中".equals(state))
                && !now.before(new Date(at(m, "startAtTime").getTime() - 30 * 60 * 1000)) && !now.after(at(m, "endAtTime"));
    }

    /** The action a list row offers the user. */
    private static String button(JsonObject m, String userId) {
        String state = stateFor(m, userId);
        JsonObject person = person(m, userId);
        switch (state) {
            case "已拒绝":
                return "已拒绝";
            case "待完善":
                return organiser(m, userId) ? "补充资料" : "";
            case "已结束":
                return copied(m, userId) && !contains(m.getAsJsonArray("readBy"), userId) ? "未读" : "";
            case "未开始":
            case "进行中":
                if (person == null) {
                    return "";
                }
                if ("notyet".equals(person.get("goMeetState").getAsString())) {
                    return "待处理";
                }
                return signTime(m) && !signedIn(person) ? "去签到" : "已接受";
            default:
                return "";
        }
    }

    private static JsonObject meeting(Call c, String id) {
        return c.server.find("meetings", "id", id);
    }

    private static JsonObject room(Call c, JsonObject m) {
        return c.server.find("meetingRooms", "id", m.get("meetingRoomId").getAsString());
    }

    private static StubServer.Reply refuse(String message) {
        return new StubServer.Reply(406, 406, message, message);
    }

    // ---- lists and search ----

    private static JsonObject row(Call c, JsonObject m) {
        JsonObject initiator = c.server.find("users", "userId", m.get("initiatorId").getAsString());
        JsonObject row = new JsonObject();
        row.add("id", m.get("id"));
        row.add("name", m.get("name"));
        row.addProperty("startAtTime", m.get("date").getAsString() + " " + m.get("startAtTime").getAsString());
        row.add("endAtDate", m.get("endAtTime"));
        row.add("meetingRoomName", room(c, m).get("name"));
        row.add("userName", initiator.get("name"));
        row.add("department", initiator.get("department"));
        row.add("title", initiator.get("title"));
        row.add("avatar", initiator.get("avatarUrl"));
        row.addProperty("state", stateFor(m, c.userId));
        row.addProperty("button", button(m, c.userId));
        return row;
    }

    /** One page of the rows, the newest first or (ascending) the soonest first. */
    private static JsonArray page(Call c, List<JsonObject> found, boolean ascending, int page) {
        found.sort((a, b) -> ascending ? at(a, "startAtTime").compareTo(at(b, "startAtTime"))
                : at(b, "startAtTime").compareTo(at(a, "startAtTime")));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < found.size() && i < page * PAGE; i++) {
            out.add(row(c, found.get(i)));
        }
        return out;
    }

    private Object list(Call c, String which) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.server.list("meetings")) {
            JsonObject m = e.getAsJsonObject();
            String state = stateFor(m, c.userId);
            boolean open = "未开始".equals(state) || "进行中".equals(state) || "待完善".equals(state);
            if ("copyMy".equals(which) ? copied(m, c.userId)
                    : taking(m, c.userId) && open == "noFinish".equals(which)) {
                found.add(m);
            }
        }
        return page(c, found, "noFinish".equals(which), Integer.parseInt(c.var("page")));
    }

    private static final String[][] MARKS = {{"noStart", "未开始"}, {"already", "进行中"}, {"noComplete", "待完善"},
            {"reject", "已拒绝"}, {"finish", "已结束"}, {"cancel", "已取消"}};

    private Object search(Call c) {
        JsonObject body = c.json();
        JsonArray states = body.getAsJsonArray("state");
        JsonArray types = body.getAsJsonArray("type");
        String name = body.has("name") && !body.get("name").isJsonNull() ? body.get("name").getAsString() : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.server.list("meetings")) {
            JsonObject m = e.getAsJsonObject();
            String state = stateFor(m, c.userId);
            boolean stateOk = contains(states, "all");
            for (String[] mark : MARKS) {
                stateOk |= contains(states, mark[0]) && mark[1].equals(state);
            }
            boolean sponsor = is(m, "initiatorId", c.userId);
            boolean typeOk = contains(types, "all") && involved(m, c.userId)
                    || contains(types, "sponsor") && sponsor
                    || contains(types, "copyMy") && copied(m, c.userId)
                    || contains(types, "receive") && !sponsor && taking(m, c.userId);
            if (stateOk && typeOk && m.get("name").getAsString().contains(name)) {
                found.add(m);
            }
        }
        return page(c, found, false, body.get("pageNumber").getAsInt());
    }

    // ---- rooms ----

    private Object rooms(Call c) {
        String text = c.param("text") == null ? "" : c.param("text");
        JsonArray matching = new JsonArray();
        for (JsonElement e : c.server.list("meetingRooms")) {
            if (e.getAsJsonObject().get("name").getAsString().contains(text)) {
                JsonObject room = new JsonObject();
                room.add("id", e.getAsJsonObject().get("id"));
                room.add("name", e.getAsJsonObject().get("name"));
                room.add("numberPeople", e.getAsJsonObject().get("numberPeople"));
                matching.add(room);
            }
        }
        int page = Integer.parseInt(c.param("pageNumber"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < matching.size() && i < page * PAGE; i++) {
            list.add(matching.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", matching.size());
        data.add("list", list);
        return data;
    }

    /** The meetings held in a room on a day, which no new one may overlap. */
    private static List<JsonObject> booked(Call c, String roomId, String date) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.server.list("meetings")) {
            JsonObject m = e.getAsJsonObject();
            if (roomId.equals(m.get("meetingRoomId").getAsString()) && date.equals(m.get("date").getAsString())
                    && !"cancel".equals(status(m))) {
                found.add(m);
            }
        }
        found.sort((a, b) -> a.get("startAtTime").getAsString().compareTo(b.get("startAtTime").getAsString()));
        return found;
    }

    private Object roomDay(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject m : booked(c, c.var("roomId"), c.var("date"))) {
            JsonObject item = new JsonObject();
            item.add("startAtTime", m.get("startAtTime"));
            item.add("endAtTime", m.get("endAtTime"));
            item.add("name", m.get("name"));
            item.add("initiatorName", c.server.find("users", "userId", m.get("initiatorId").getAsString()).get("name"));
            out.add(item);
        }
        return out;
    }

    // ---- booking, replies and state changes ----

    private static JsonObject newPerson(String userId, String reply) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", userId);
        p.addProperty("goMeetState", reply);
        p.addProperty("remark", "");
        p.addProperty("signInTime", "");
        return p;
    }

    private Object create(Call c) {
        JsonObject body = c.json();
        String date = body.get("date").getAsString();
        String start = body.get("startAtTime").getAsString().substring(11);
        String end = body.get("endAtTime").getAsString().substring(11);
        String roomId = body.get("meetingRoomId").getAsString();
        for (JsonObject other : booked(c, roomId, date)) {
            if (start.compareTo(other.get("endAtTime").getAsString()) < 0 && end.compareTo(other.get("startAtTime").getAsString()) > 0) {
                return refuse("会议室在该时段已被占用");
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(c.server.nextId("meetings", "id")));
        for (String key : new String[]{"name", "meetingType", "comment", "remindTime", "compereId", "notekeeperId"}) {
            m.add(key, body.has(key) ? body.get(key) : JsonNull.INSTANCE);
        }
        m.addProperty("date", date);
        m.addProperty("startAtTime", start);
        m.addProperty("endAtTime", end);
        m.addProperty("meetingRoomId", roomId);
        m.addProperty("initiatorId", c.userId);
        JsonArray people = new JsonArray();
        m.add("people", people);
        for (JsonElement e : body.getAsJsonArray("people")) {
            String userId = e.getAsJsonObject().get("userId").getAsString();
            if (person(m, userId) == null) {
                people.add(newPerson(userId, userId.equals(c.userId) ? "yes" : "notyet"));
            }
        }
        m.add("file", body.has("file") ? body.get("file") : new JsonArray());
        m.add("meetingSummary", new JsonArray());
        m.add("photo", new JsonArray());
        m.add("carbonCopy", new JsonArray());
        m.add("readBy", new JsonArray());
        m.addProperty("rand", String.format("%04d", RANDOM.nextInt(10000)));
        m.addProperty("qr", "oemp-meeting:" + m.get("id").getAsString() + ":" + Long.toHexString(RANDOM.nextLong()));
        m.addProperty("status", "");
        c.server.list("meetings").add(m);
        return m.get("id");
    }

    private Object reply(Call c) {
        JsonObject m = meeting(c, c.param("meetingId"));
        JsonObject person = m == null ? null : person(m, c.userId);
        if (person == null) {
            return refuse("您不是本次会议的参会人员");
        }
        person.addProperty("goMeetState", c.param("state"));
        person.addProperty("remark", c.param("remark") == null ? "" : c.param("remark"));
        return null;
    }

    private Object updateState(Call c) {
        JsonObject m = meeting(c, c.param("id"));
        if (m == null || !organiser(m, c.userId)) {
            return refuse("只有发起人和主持人可以操作");
        }
        m.addProperty("status", c.param("state"));
        return null;
    }

    private Object supply(Call c) {
        JsonObject body = c.json();
        JsonObject m = meeting(c, body.get("meetingId").getAsString());
        if (m == null || !organiser(m, c.userId)) {
            return refuse("只有发起人和主持人可以补充资料");
        }
        m.getAsJsonArray("file").addAll(body.getAsJsonArray("file"));
        m.getAsJsonArray("meetingSummary").addAll(body.getAsJsonArray("meetingSummary"));
        m.add("photo", body.getAsJsonArray("photo"));
        m.add("carbonCopy", body.getAsJsonArray("carbonCopy"));
        m.add("readBy", new JsonArray());
        m.addProperty("status", "finish");
        return null;
    }

    private Object addPeople(Call c) {
        JsonObject body = c.json();
        JsonObject m = meeting(c, body.get("meetingId").getAsString());
        if (m == null || !organiser(m, c.userId)) {
            return refuse("只有发起人和主持人可以追加参会人员");
        }
        for (JsonElement e : body.getAsJsonArray("people")) {
            if (person(m, e.getAsString()) == null) {
                m.getAsJsonArray("people").add(newPerson(e.getAsString(), "notyet"));
            }
        }
        return null;
    }

    // ---- detail ----

    private static JsonElement member(Call c, JsonObject m, JsonElement userId) {
        if (userId == null || userId.isJsonNull() || userId.getAsString().isEmpty()) {
            return JsonNull.INSTANCE;
        }
        JsonObject user = c.server.find("users", "userId", userId.getAsString());
        JsonObject person = person(m, userId.getAsString());
        JsonObject out = new JsonObject();
        out.add("userId", user.get("userId"));
        out.add("avatarUrl", user.get("avatarUrl"));
        out.add("name", user.get("name"));
        out.add("title", user.get("title"));
        out.add("department", user.get("department"));
        out.addProperty("goMeetState", person == null ? "notyet" : person.get("goMeetState").getAsString());
        return out;
    }

    /** Where a stored file is fetched: its key in the bucket's own domain, which this server is. */
    private static String url(Call c, String key) {
        return key.contains("://") ? key : c.server.url(key);
    }

    private static JsonArray attachments(Call c, JsonArray stored) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stored) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("file", url(c, a.get("file").getAsString()));
            out.add(a);
        }
        return out;
    }

    /** The detail as the user sees it; reading it counts as reading a copy. */
    private Object detail(Call c) {
        JsonObject m = meeting(c, c.var("id"));
        if (m == null || !involved(m, c.userId)) {
            return refuse("会议不存在");
        }
        if (copied(m, c.userId) && !contains(m.getAsJsonArray("readBy"), c.userId)) {
            m.getAsJsonArray("readBy").add(c.userId);
        }
        JsonObject person = person(m, c.userId);
        String state = state(m);
        JsonObject d = new JsonObject();
        d.add("name", m.get("name"));
        d.add("meetingType", m.get("meetingType"));
        d.addProperty("state", state);
        d.addProperty("signInState", signedIn(person) ? "已签到"
                : person != null && !"no".equals(person.get("goMeetState").getAsString())
                && ("未开始".equals(state) || "进行中".equals(state)) ? "去签到" : "未签到");
        d.addProperty("goMeetState", person == null ? "notyet" : person.get("goMeetState").getAsString());
        d.add("date", m.get("date"));
        d.add("startAtTime", m.get("startAtTime"));
        d.add("endAtDate", m.get("endAtTime"));
        d.add("mettingRoom", room(c, m).get("name"));
        d.add("comment", m.get("comment"));
        d.add("remindTime", m.get("remindTime"));
        d.addProperty("endMeetingSignIn", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at(m, "endAtTime")));
        d.add("initiator", member(c, m, m.get("initiatorId")));
        d.add("compere", member(c, m, m.get("compereId")));
        d.add("notekeeper", member(c, m, m.get("notekeeperId")));
        JsonArray people = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("people")) {
            people.add(member(c, m, e.getAsJsonObject().get("userId")));
        }
        d.add("people", people);
        d.add("file", attachments(c, m.getAsJsonArray("file")));
        d.add("meetingSummary", attachments(c, m.getAsJsonArray("meetingSummary")));
        JsonArray photos = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("photo")) {
            photos.add(url(c, e.getAsString()));
        }
        d.add("photo", photos);
        JsonArray copy = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("carbonCopy")) {
            JsonObject user = c.server.find("users", "userId", e.getAsString());
            JsonObject out = new JsonObject();
            for (String key : new String[]{"userId", "name", "avatarUrl", "department", "title"}) {
                out.add(key, user.get(key));
            }
            copy.add(out);
        }
        d.add("carbonCopy", copy);
        return d;
    }

    // ---- sign-in ----

    /** Metres between two points given as longitude and latitude. */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean inScope(Call c, JsonObject m, String lon, String lat) {
        JsonObject room = room(c, m);
        return distance(Double.parseDouble(lon), Double.parseDouble(lat), room.get("lon").getAsDouble(),
                room.get("lat").getAsDouble()) <= room.get("scope").getAsDouble();
    }

    private Object signInInit(Call c) {
        JsonObject m = meeting(c, c.var("id"));
        if (m == null || !involved(m, c.userId)) {
            return refuse("会议不存在");
        }
        JsonObject d = new JsonObject();
        d.add("name", m.get("name"));
        d.addProperty("startAtTime", m.get("date").getAsString() + " " + m.get("startAtTime").getAsString());
        d.addProperty("time", signTime(m));
        d.addProperty("scope", inScope(c, m, c.var("lon"), c.var("lat")));
        d.addProperty("signIn", signedIn(person(m, c.userId)));
        d.addProperty("role", organiser(m, c.userId));
        return d;
    }

    private Object signIn(Call c) {
        JsonObject m = meeting(c, c.param("appointment"));
        JsonObject person = m == null ? null : person(m, c.userId);
        if (person == null) {
            return refuse("您不是本次会议的参会人员");
        }
        if (signedIn(person)) {
            return refuse("您已签到");
        }
        if (!signTime(m)) {
            return refuse("不在签到时间内");
        }
        if (!inScope(c, m, c.param("lon"), c.param("lat"))) {
            return refuse("不在签到范围内");
        }
        if (!m.get("code".equals(c.param("type")) ? "rand" : "qr").getAsString().equals(c.param("signIn"))) {
            return refuse("code".equals(c.param("type")) ? "签到码错误" : "签到二维码无效");
        }
        person.addProperty("goMeetState", "yes");
        person.addProperty("signInTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        person.addProperty("address", c.param("address"));
        return new StubServer.Reply(200, 200, "签到成功", null);
    }

    private Object signCode(Call c) {
        JsonObject m = meeting(c, c.var("id"));
        if (m == null || !organiser(m, c.userId)) {
            return refuse("只有发起人和主持人可以查看签到码");
        }
        JsonObject d = new JsonObject();
        d.add("QRcode", m.get("qr"));
        d.add("rand", m.get("rand"));
        return d;
    }

    /** The people grouped by their reply (未接受 / 已接受) or by sign-in (未签到 / 已签到). */
    private Object acceptance(Call c, boolean bySignIn) {
        JsonObject m = meeting(c, c.var("id"));
        if (m == null || !involved(m, c.userId)) {
            return refuse("会议不存在");
        }
        String[] names = bySignIn ? new String[]{"未签到", "已签到"} : new String[]{"未接受", "已接受"};
        JsonArray groups = new JsonArray();
        for (int g = 0; g < 2; g++) {
            JsonArray members = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("people")) {
                JsonObject p = e.getAsJsonObject();
                boolean second = bySignIn ? signedIn(p) : "yes".equals(p.get("goMeetState").getAsString());
                if (second == (g == 1)) {
                    JsonObject user = c.server.find("users", "userId", p.get("userId").getAsString());
                    JsonObject item = new JsonObject();
                    item.add("id", user.get("userId"));
                    item.add("name", user.get("name"));
                    item.add("title", user.get("title"));
                    item.add("status", p.get("goMeetState"));
                    item.add("remark", p.get("remark"));
                    item.add("signInTime", p.get("signInTime"));
                    item.add("url", user.get("avatarUrl"));
                    members.add(item);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("status", names[g]);
            group.addProperty("count", members.size());
            group.add("data", members);
            groups.add(group);
        }
        return groups;
    }
}
