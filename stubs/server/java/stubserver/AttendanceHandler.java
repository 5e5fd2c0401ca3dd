/* Part of the stand-in server (stubs/server): the endpoints of attendance. */
package stubserver;

import static stubserver.FormHandler.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Punches against the user's attendance group: its place (mode "scope": within radius metres) or
 * its Wi-Fi (mode "wifi": the router's MAC), its face rule, field punches, and its shift roster
 * ("week" gives the shift code of each weekday from "since" on, "休息" a rest day). Each punch is
 * kept in "punches"; the day, month and roster views are worked out from the punches, the roster
 * and the leave, field and card-fix applications of the forms ("applications"). Holiday balances
 * are the seed's balance less the leave asked for.
 */
public class AttendanceHandler {

    private static final List<String> ASKED = Arrays.asList("审批中", "已通过");

    public void register(StubServer s) {
        s.route("POST", "/api/v1/attendance/init-check", this::initCheck);
        s.route("POST", "/api/v1/attendance/checking", this::punch);
        s.route("GET", "/api/v1/attendance/condition", this::today);
        s.route("GET", "/api/v1/attendance/remind", this::shortcut);
        s.route("GET", "/api/v1/attendance/condition/{date}/{userId}", this::day);
        s.route("GET", "/api/v1/attendance/statisics/{month}/{userId}", this::month);
        s.route("POST", "/api/v1/face/detect", this::face);
        s.route("GET", "/api/v1/attendance/holiday/currentUser/statistic/{userId}", this::holidays);
        s.route("GET", "/api/v1/attendance/holiday/get/rule/{id}/{userId}", this::rule);
        s.route("POST", "/api/v1/application/askoff/get/askoffList", this::leaves);
        s.route("GET", "/api/v1/attendance/group/get/mySchedualCycle/{month}", this::cycle);
        s.route("GET", "/api/v1/attendance/group/get/mySchedualInfo/{date}", this::shiftOfDay);
    }

    // ---- today: state and punch ----

    /** What the next punch would be, with 501 (no face), 502 (no group) and 503 (out of range). */
    private Object initCheck(Call c) {
        JsonObject group = group(c.server, c.userId);
        JsonObject data = new JsonObject();
        if (group == null) {
            data.addProperty("title", "");
            data.addProperty("stateCode", "6111");
            data.addProperty("stateMsg", "未在考勤组");
            data.addProperty("finalStateCode", "6111");
            data.addProperty("attendanceMode", "scope");
            data.addProperty("address", "");
            data.addProperty("face", false);
            data.addProperty("fieldRecord", false);
            return new StubServer.Reply(200, 502, "未在考勤组", data);
        }
        Date now = c.server.now();
        String[] next = next(c.server, c.userId, group, day(now), time(now));
        boolean inRange = inRange(group, c.param("longitude"), c.param("latitude"), c.param("MAC"));
        data.addProperty("title", next[3]);
        data.addProperty("stateCode", next[1]);
        data.addProperty("stateMsg", next[2]);
        data.addProperty("finalStateCode", next[1]);
        data.add("attendanceMode", group.get("mode"));
        data.addProperty("address", inRange ? text(group, "place") : "");
        data.add("face", group.get("face"));
        data.add("fieldRecord", group.get("fieldRecord"));
        if (group.get("face").getAsBoolean() && text(c.user(), "face").isEmpty()) {
            return new StubServer.Reply(200, 501, "人员未录入人脸", data);
        }
        return inRange ? data : new StubServer.Reply(200, 503, "超出打卡范围", data);
    }

    /**
     * The message tab's punch shortcut: record 1 asks the user to punch on duty (state: the shift
     * has begun), record 2 has the app punch by itself (a group with "autoPunch": true), record 0
     * shows nothing (no group, a rest day, or on duty already punched).
     */
    private Object shortcut(Call c) {
        JsonObject group = group(c.server, c.userId);
        Date now = c.server.now();
        JsonObject shift = group == null ? null : shift(group, day(now));
        JsonObject data = new JsonObject();
        data.addProperty("record", shift == null || punchOf(c.server, c.userId, day(now), "上班") != null ? 0
                : "true".equals(text(group, "autoPunch")) ? 2 : 1);
        data.addProperty("state", shift != null && minutes(time(now)) > minutes(text(shift, "onDuty")));
        return data;
    }

    /** A punch (SignInInfo): on duty first, then off duty; a later off-duty punch replaces the earlier. */
    private Object punch(Call c) {
        JsonObject in = c.json();
        JsonObject group = group(c.server, c.userId);
        if (group == null) {
            return refuse(502, "不在当前考勤组");
        }
        Date now = c.server.now();
        String[] next = next(c.server, c.userId, group, day(now), time(now));
        boolean field = in.has("field") && in.get("field").getAsBoolean();
        String imageUrl = text(in, "imageUrl");
        if (next[0] == null) {
            return refuse(400, "今日休息，无需打卡");
        }
        if (field && !group.get("fieldRecord").getAsBoolean()) {
            return refuse(403, "未开启外勤打卡");
        }
        if (!field && !inRange(group, text(in, "longitude"), text(in, "latitude"), text(in, "MAC"))) {
            return refuse(503, "wifi".equals(text(group, "mode")) ? "未连接考勤WiFi" : "超出打卡范围");
        }
        if (group.get("face").getAsBoolean() && imageUrl.isEmpty()) {
            return refuse(501, "请先进行人脸识别");
        }
        if (!imageUrl.isEmpty() && c.server.object(bucket(c.server), imageUrl) == null) {
            return refuse(400, "未找到打卡照片");
        }
        JsonObject record = punchOf(c.server, c.userId, day(now), next[0]);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", String.valueOf(c.server.nextId("punches", "id")));
            c.server.list("punches").add(record);
        }
        record.addProperty("userId", c.userId);
        record.addProperty("date", day(now));
        record.addProperty("time", time(now));
        record.addProperty("kind", next[0]);
        record.addProperty("label", next[4]);
        record.addProperty("field", field);
        record.addProperty("mode", field ? "scope" : text(group, "mode"));
        String address = text(in, "address");
        record.addProperty("address", address.isEmpty() && !field ? text(group, "place") : address);
        for (String key : new String[]{"longitude", "latitude", "MAC", "comment", "device", "model", "uuid"}) {
            record.addProperty(key, text(in, key));
        }
        record.addProperty("imageUrl", imageUrl);
        return record;
    }

    /** Refusals carry their message as data too: the face punch screen shows the data. */
    private static StubServer.Reply refuse(int code, String msg) {
        return new StubServer.Reply(200, code, msg, msg);
    }

    /** Today's summary for the attendance tab (bean.OneDayAttendanceBean). */
    private Object today(Call c) {
        JsonObject group = group(c.server, c.userId);
        if (group == null) {
            return StubServer.fail(502, "未在考勤组");
        }
        Date now = c.server.now();
        String date = day(now);
        JsonObject shift = shift(group, date);
        JsonObject on = punchOf(c.server, c.userId, date, "上班");
        JsonObject off = punchOf(c.server, c.userId, date, "下班");
        JsonObject data = new JsonObject();
        data.addProperty("title", shift == null ? "今日休息" : text(shift, "name") + " " + text(shift, "onDuty") + "-" + text(shift, "offDuty"));
        data.addProperty("date", date);
        data.addProperty("onDuty", on == null ? "" : text(on, "time"));
        data.addProperty("onDutyMsg", on == null ? "暂无" : text(on, "label"));
        data.addProperty("offDuty", off == null ? "" : text(off, "time"));
        data.addProperty("offDutyMsg", off == null ? "暂无" : text(off, "label"));
        data.addProperty("workStatus", shift == null ? "休息" : on == null ? "未上班" : off == null ? "工作中" : "已下班");
        data.addProperty("titleStateDate", date);
        data.addProperty("titleEndDate", date);
        return data;
    }

    /**
     * [kind of the next punch or null on a rest day, state code, state message, title, label]:
     * on duty 6001, late 6002 (to 30 min), very late 6003 (to 2 h), absent 6004; off duty 6100,
     * early 6101; rest 6111.
     */
    private static String[] next(StubServer s, String userId, JsonObject group, String date, String time) {
        JsonObject shift = shift(group, date);
        if (shift == null) {
            return new String[]{null, "6111", "今日休息", "今日休息", ""};
        }
        if (punchOf(s, userId, date, "上班") == null) {
            String title = "上班时间 " + text(shift, "onDuty");
            int late = minutes(time) - minutes(text(shift, "onDuty"));
            if (late <= 0) {
                return new String[]{"上班", "6001", "上班打卡", title, "正常"};
            }
            if (late <= 30) {
                return new String[]{"上班", "6002", "迟到打卡", title, "迟到"};
            }
            return late <= 120 ? new String[]{"上班", "6003", "迟到打卡", title, "严重迟到"}
                    : new String[]{"上班", "6004", "迟到打卡", title, "旷工"};
        }
        String title = "下班时间 " + text(shift, "offDuty");
        if (minutes(time) < minutes(text(shift, "offDuty"))) {
            return new String[]{"下班", "6101", "早退打卡", title, "早退"};
        }
        boolean again = punchOf(s, userId, date, "下班") != null;
        return new String[]{"下班", "6100", again ? "更新打卡" : "下班打卡", title, "正常"};
    }

    private static boolean inRange(JsonObject group, String longitude, String latitude, String mac) {
        if ("wifi".equals(text(group, "mode"))) {
            for (JsonElement e : group.getAsJsonArray("wifi")) {
                if (text(e.getAsJsonObject(), "mac").equalsIgnoreCase(mac == null ? "" : mac)) {
                    return true;
                }
            }
            return false;
        }
        try {
            double lat1 = Math.toRadians(Double.parseDouble(latitude));
            double lat2 = Math.toRadians(group.get("latitude").getAsDouble());
            double dLon = Math.toRadians(Double.parseDouble(longitude) - group.get("longitude").getAsDouble());
            double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon);
            return 6371000 * Math.acos(Math.min(1, cos)) <= group.get("radius").getAsDouble();
        } catch (NullPointerException | NumberFormatException e) {
            return false;
        }
    }

    // ---- a day and a month of one user (statistics) ----

    /** One day of a user (statistics.OneDayAttendance): the two punches of the shift as cards. */
    private Object day(Call c) {
        String date = c.var("date");
        String userId = c.var("userId");
        JsonObject group = group(c.server, userId);
        String code = group == null ? "无" : code(group, date);
        JsonObject out = new JsonObject();
        out.addProperty("isRestDay", "休息".equals(code));
        JsonArray list = new JsonArray();
        JsonObject duty = new JsonObject();
        duty.addProperty("additionalText", "");
        duty.addProperty("additionalColor", "");
        JsonObject shift = group == null ? null : shift(group, date);
        out.addProperty("header", shift == null ? "" : text(shift, "name") + " " + text(shift, "onDuty") + "-" + text(shift, "offDuty"));
        if (shift != null && date.compareTo(day(c.server.now())) <= 0) {
            boolean over = date.compareTo(day(c.server.now())) < 0;
            boolean leave = onLeave(c.server, userId, date);
            boolean missing = false;
            for (String kind : new String[]{"上班", "下班"}) {
                String planned = text(shift, "上班".equals(kind) ? "onDuty" : "offDuty");
                JsonObject p = punchOf(c.server, userId, date, kind);
                JsonObject card = new JsonObject();
                card.addProperty("title", kind + " " + planned);
                card.addProperty("body", p == null ? "未打卡" : "打卡时间 " + text(p, "time"));
                JsonArray labels = new JsonArray();
                labels.add(kind);
                if (p != null) {
                    boolean field = p.get("field").getAsBoolean();
                    labels.add(field ? "外勤" : "内勤");
                    if (!"正常".equals(text(p, "label"))) {
                        labels.add(text(p, "label"));
                    }
                    if (field && !fieldForm(c.server, userId, date)) {
                        labels.add("缺外勤单");
                    }
                } else if (leave) {
                    labels.add("请假");
                } else if (over) {
                    labels.add("缺卡");
                    missing = true;
                }
                card.add("bodyState", labels);
                card.addProperty("comment", p == null ? "" : text(p, "comment"));
                card.addProperty("mode", p == null ? "" : text(p, "mode"));
                card.addProperty("address", p == null ? "" : text(p, "address"));
                JsonObject lost = null;
                if (p == null && over && !leave && !cardFixed(c.server, userId, date + " " + kind + " " + planned)) {
                    lost = new JsonObject();
                    lost.addProperty("text", date + " " + kind + " " + planned);
                }
                card.add("lost", lost == null ? JsonNull.INSTANCE : lost);
                list.add(card);
            }
            JsonObject on = punchOf(c.server, userId, date, "上班");
            JsonObject off = punchOf(c.server, userId, date, "下班");
            if (missing) {
                duty.addProperty("additionalText", "当日有缺卡");
                duty.addProperty("additionalColor", "#FF5A66");
            } else if (on != null && off != null) {
                int worked = minutes(text(off, "time")) - minutes(text(on, "time"));
                duty.addProperty("additionalText", "工作时长 " + worked / 60 + "小时" + worked % 60 + "分钟");
                duty.addProperty("additionalColor", "#4C88FF");
            }
        }
        out.add("duty", duty);
        out.add("list", list);
        return out;
    }

    /** Each day of a month of a user: forenoon and afternoon state and the field mark ("1" lacks its form). */
    private Object month(Call c) throws ParseException {
        String userId = c.var("userId");
        JsonObject group = group(c.server, userId);
        String today = day(c.server.now());
        Calendar cal = Calendar.getInstance();
        cal.setTime(new SimpleDateFormat("yyyy-MM").parse(c.var("month")));
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        JsonArray out = new JsonArray();
        for (int d = 1; d <= days; d++) {
            String date = c.var("month") + String.format("-%02d", d);
            String code = group == null || date.compareTo(today) > 0 ? "无" : code(group, date);
            String forenoon = "";
            String afternoon = "";
            String field = "0";
            if ("休息".equals(code)) {
                forenoon = "休息";
                afternoon = "休息";
            } else if (!"无".equals(code)) {
                JsonObject on = punchOf(c.server, userId, date, "上班");
                JsonObject off = punchOf(c.server, userId, date, "下班");
                String missed = onLeave(c.server, userId, date) ? "请假" : date.compareTo(today) < 0 ? "缺卡" : "";
                forenoon = on == null ? missed : "正常".equals(text(on, "label")) ? "上班打卡"
                        : "迟到".equals(text(on, "label")) ? "迟到打卡" : text(on, "label");
                afternoon = off == null ? missed : "早退".equals(text(off, "label")) ? "早退打卡" : "下班打卡";
                if ((on != null && on.get("field").getAsBoolean()) || (off != null && off.get("field").getAsBoolean())) {
                    field = fieldForm(c.server, userId, date) ? "2" : "1";
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("date", date);
            item.addProperty("forenoon", forenoon);
            item.addProperty("afternoon", afternoon);
            item.addProperty("field", field);
            out.add(item);
        }
        return out;
    }

    // ---- face ----

    /** Enrols the uploaded picture as the user's face; a key with no stored picture is refused. */
    private Object face(Call c) {
        String key = c.param("image_url");
        if (key == null || c.server.object(bucket(c.server), key) == null) {
            return new StubServer.Reply(406, 406, "未检测到人脸", "未检测到人脸");
        }
        c.user().addProperty("face", key);
        return null;
    }

    // ---- holidays ----

    private Object holidays(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.server.list("holidays")) {
            out.add(holiday(c.server, e.getAsJsonObject(), c.var("userId")));
        }
        return out;
    }

    private Object rule(Call c) {
        JsonObject holiday = c.server.find("holidays", "id", c.var("id"));
        return holiday == null ? StubServer.fail(404, "假期不存在") : holiday(c.server, holiday, c.var("userId"));
    }

    /** A leave type with its rules and, where balances count, what the user has left ("0" when none). */
    private static JsonObject holiday(StubServer s, JsonObject holiday, String userId) {
        JsonObject out = holiday.deepCopy();
        JsonObject rules = s.find("holidayRules", "holidayId", text(holiday, "id"));
        for (String key : new String[]{"caculationType", "releaseType", "indateRule"}) {
            out.addProperty(key, text(rules, key));
        }
        if (holiday.get("remainActive").getAsBoolean()) {
            double left = 0;
            for (JsonElement e : s.list("holidayBalances")) {
                JsonObject b = e.getAsJsonObject();
                if (userId.equals(text(b, "userId")) && text(holiday, "id").equals(text(b, "holidayId"))) {
                    left += b.get("balance").getAsDouble();
                }
            }
            for (JsonObject app : applications(s, "askoff", userId)) {
                JsonObject form = app.getAsJsonObject("form");
                if (ASKED.contains(text(app, "state")) && text(holiday, "id").equals(text(form, "holiday"))) {
                    left -= Double.parseDouble(text(form, "durationTimes"));
                }
            }
            left = Math.max(left, 0);
            String amount = left == 0 ? "0" : (left == Math.rint(left) ? String.valueOf((long) left) : String.valueOf(left))
                    + text(holiday, "unit");
            out.addProperty("remnant", amount);
            out.addProperty("rest", amount);
        }
        return out;
    }

    /** The user's leave applications, newest first, ten a page (approve's FormListBean rows). */
    private Object leaves(Call c) {
        JsonObject body = c.json();
        String userId = text(body, "id");
        int page = body.has("pageNumber") ? body.get("pageNumber").getAsInt() : 1;
        List<JsonObject> apps = applications(c.server, "askoff", userId);
        apps.sort((a, b) -> text(b, "createAt").compareTo(text(a, "createAt")));
        JsonArray out = new JsonArray();
        for (JsonObject app : apps.subList(Math.min(apps.size(), (page - 1) * ApprovalHandler.PAGE), Math.min(apps.size(), page * ApprovalHandler.PAGE))) {
            JsonObject form = app.has("form") ? app.getAsJsonObject("form") : new JsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", text(app, "commonId"));
            row.addProperty("applicationId", text(app, "id"));
            row.addProperty("applicationName", text(app, "applicationName"));
            row.addProperty("applicationState", text(app, "state"));
            row.addProperty("code", text(app, "code"));
            row.addProperty("requester", text(c.server.find("users", "userId", userId), "name"));
            row.addProperty("requestDate", text(app, "requestDate"));
            row.addProperty("createAt", text(app, "createAt"));
            row.addProperty("hurry", app.has("hurry") && app.get("hurry").getAsInt() > 0 ? text(app, "hurry") : "");
            row.addProperty("currentApprover", "");
            row.addProperty("sketch", text(form, "requestContent"));
            out.add(row);
        }
        return out;
    }

    // ---- my shift roster ----

    /** The shift code of each day of a month: one|two|three, 休息, or 无 (no roster). */
    private Object cycle(Call c) throws ParseException {
        JsonObject group = group(c.server, c.userId);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new SimpleDateFormat("yyyy-MM").parse(c.var("month")));
        JsonArray out = new JsonArray();
        for (int d = 1; d <= cal.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            out.add(group == null ? "无" : code(group, c.var("month") + String.format("-%02d", d)));
        }
        return out;
    }

    private Object shiftOfDay(Call c) {
        JsonObject group = group(c.server, c.userId);
        String code = group == null ? "无" : code(group, c.var("date"));
        JsonObject out = new JsonObject();
        if ("休息".equals(code) || "无".equals(code)) {
            out.addProperty("noDataMessage", "休息".equals(code) ? "当天休息" : "当天没有排班");
            return out;
        }
        JsonObject shift = group.getAsJsonObject("shifts").getAsJsonObject(code);
        int hours = (minutes(text(shift, "offDuty")) - minutes(text(shift, "onDuty"))) / 60;
        out.addProperty("noDataMessage", "");
        out.addProperty("times", code);
        out.addProperty("title", text(shift, "name"));
        out.addProperty("body", "上班 " + text(shift, "onDuty") + "  下班 " + text(shift, "offDuty"));
        out.addProperty("time", text(group, "name") + " 共" + hours + "小时");
        return out;
    }

    // ---- helpers ----

    static JsonObject group(StubServer s, String userId) {
        for (JsonElement e : s.list("attendanceGroups")) {
            for (JsonElement u : e.getAsJsonObject().getAsJsonArray("users")) {
                if (u.getAsString().equals(userId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The roster code of a day: 无 before the roster begins, else the weekday's code. */
    static String code(JsonObject group, String date) {
        if (date.compareTo(text(group, "since")) < 0) {
            return "无";
        }
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return "无";
        }
        return group.getAsJsonArray("week").get((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7).getAsString();
    }

    /** The shift of a working day, null on a rest day or without a roster. */
    static JsonObject shift(JsonObject group, String date) {
        JsonObject shifts = group.getAsJsonObject("shifts");
        String code = code(group, date);
        return shifts.has(code) ? shifts.getAsJsonObject(code) : null;
    }

    static JsonObject punchOf(StubServer s, String userId, String date, String kind) {
        for (JsonElement e : s.list("punches")) {
            JsonObject p = e.getAsJsonObject();
            if (userId.equals(text(p, "userId")) && date.equals(text(p, "date")) && kind.equals(text(p, "kind"))) {
                return p;
            }
        }
        return null;
    }

    private static List<JsonObject> applications(StubServer s, String kind, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("applications")) {
            JsonObject app = e.getAsJsonObject();
            if (kind.equals(text(app, "kind")) && userId.equals(text(app, "requesterUserId"))) {
                out.add(app);
            }
        }
        return out;
    }

    /** A granted leave covers the day. */
    private static boolean onLeave(StubServer s, String userId, String date) {
        for (JsonObject app : applications(s, "askoff", userId)) {
            JsonObject form = app.getAsJsonObject("form");
            if ("已通过".equals(text(app, "state")) && text(form, "startAtDate").compareTo(date) <= 0
                    && date.compareTo(text(form, "endAtDate")) <= 0) {
                return true;
            }
        }
        return false;
    }

    /** A field application asked for or granted for the day. */
    private static boolean fieldForm(StubServer s, String userId, String date) {
        for (JsonObject app : applications(s, "field", userId)) {
            if (ASKED.contains(text(app, "state")) && date.equals(text(app.getAsJsonObject("form"), "day"))) {
                return true;
            }
        }
        return false;
    }

    /** A card-fix application asked for or granted for the missed punch ("<date> 上班 09:00"). */
    private static boolean cardFixed(StubServer s, String userId, String punch) {
        for (JsonObject app : applications(s, "repair", userId)) {
            JsonObject form = app.getAsJsonObject("form");
            if (ASKED.contains(text(app, "state")) && form != null && form.has("arrange")
                    && punch.equals(text(form.getAsJsonObject("arrange"), "text"))) {
                return true;
            }
        }
        return false;
    }

    private static String bucket(StubServer s) {
        return s.state.getAsJsonObject("oss").getAsJsonObject("client").get("bucket").getAsString();
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    static String time(Date d) {
        return new SimpleDateFormat("HH:mm").format(d);
    }

    private static int minutes(String hm) {
        return Integer.parseInt(hm.substring(0, 2)) * 60 + Integer.parseInt(hm.substring(3, 5));
    }
}
