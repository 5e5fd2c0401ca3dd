/*
 * Part of the stand-in server (stubs/server): the endpoints of schedule. The schedules live in the
 * state under "schedules", one record per day a schedule takes place: a repeat rule makes the first
 * record and one more for each repetition, all with the first one's id as groupId. Records:
 * {id, groupId, userId, title, remark, isAllDay, startTime, endTime ("yyyy-MM-dd" all day, else
 * "yyyy-MM-dd HH:mm"), alert{text, minute}, repetitive{text, times}}.
 */
package stubserver;

import static stubserver.FormHandler.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ScheduleHandler {

    private static final int PAGE_SIZE = 10;

    public void register(StubServer s) {
        s.route("GET", "/api/v1/schedulePlan/getScheduleCalendar/{month}/{userId}", this::month);
        s.route("POST", "/api/v1/schedulePlan/getView", this::day);
        s.route("POST", "/api/v1/schedulePlan", this::create);
        s.route("POST", "/api/v1/schedulePlan/getSchedulePlanDetail", this::detail);
        s.route("POST", "/api/v1/schedulePlan/updateSchedulePlan", this::update);
        s.route("POST", "/api/v1/schedulePlan/deleteSchedulePlan", this::delete);
        s.route("POST", "/api/v1/schedulePlan/getSchedulePlanList", this::list);
    }

    /** Every day of the month "yyyy-MM" with the user's schedules of that day. */
    private Object month(Call c) {
        YearMonth month = YearMonth.parse(c.var("month"));
        JsonArray days = new JsonArray();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            LocalDate day = month.atDay(d);
            JsonObject item = new JsonObject();
            item.addProperty("date", day.toString());
            JsonArray plans = new JsonArray();
            for (JsonObject o : on(c.server, c.var("userId"), day)) {
                plans.add(item(o, day));
            }
            item.add("schedulePlans", plans);
            days.add(item);
        }
        return days;
    }

    /** The user's schedules of the day "yyyy-M-d": the all-day ones apart from the timed ones. */
    private Object day(Call c) {
        LocalDate day = LocalDate.parse(c.param("date"), DateTimeFormatter.ofPattern("yyyy-M-d"));
        JsonArray allDay = new JsonArray();
        JsonArray timed = new JsonArray();
        for (JsonObject o : on(c.server, c.userId, day)) {
            (o.get("isAllDay").getAsBoolean() ? allDay : timed).add(item(o, day));
        }
        JsonObject data = new JsonObject();
        data.add("allDayList", allDay);
        data.add("list", timed);
        return data;
    }

    private Object create(Call c) {
        JsonObject in = c.json();
        Object fault = check(in);
        if (fault != null) {
            return fault;
        }
        return series(c, in, String.valueOf(c.server.nextId("schedules", "id")));
    }

    private Object detail(Call c) {
        JsonObject o = own(c, c.param("schedulePlanId"));
        return o == null ? StubServer.fail(404, "日程不存在") : StubServer.copy(o);
    }

    /** The edited schedule takes the new values, and its series is made again from it. */
    private Object update(Call c) {
        JsonObject o = own(c, c.param("schedulePlanId"));
        if (o == null) {
            return StubServer.fail(404, "日程不存在");
        }
        JsonObject in = c.json().getAsJsonObject("schedulePlanInfo");
        Object fault = check(in);
        if (fault != null) {
            return fault;
        }
        removeGroup(c.server, o);
        return series(c, in, o.get("id").getAsString());
    }

    /** Deletes the schedule with every day of its series. */
    private Object delete(Call c) {
        JsonObject o = own(c, c.param("schedulePlanId"));
        if (o == null) {
            return StubServer.fail(404, "日程不存在");
        }
        removeGroup(c.server, o);
        return null;
    }

    /** One page of the user's schedules by start, filtered by the condition's keyword and dates. */
    private Object list(Call c) {
        JsonObject in = c.json();
        int page = in.has("pageNumber") ? in.get("pageNumber").getAsInt() : 1;
        JsonObject condition = in.has("condition") && in.get("condition").isJsonObject()
                ? in.getAsJsonObject("condition") : new JsonObject();
        String keyword = text(condition, "keyword");
        String from = text(condition, "startDate");
        String to = text(condition, "endDate");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : mine(c.server, c.userId)) {
            String start = o.get("startTime").getAsString().substring(0, 10);
            String end = o.get("endTime").getAsString().substring(0, 10);
            if ((keyword.isEmpty() || text(o, "title").contains(keyword) || text(o, "remark").contains(keyword))
                    && (from.isEmpty() || end.compareTo(LocalDate.parse(from).toString()) >= 0)
                    && (to.isEmpty() || start.compareTo(LocalDate.parse(to).toString()) <= 0)) {
                found.add(o);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "startTime", "endTime"}) {
                row.add(key, found.get(i).get(key));
            }
            rows.add(row);
        }
        return rows;
    }

    // ---- helpers ----

    /** A title, and a start that is not after the end, in the form the all-day flag asks for. */
    private static Object check(JsonObject in) {
        if (text(in, "title").trim().isEmpty()) {
            return StubServer.fail(400, "请输入日程标题");
        }
        String pattern = in.has("isAllDay") && in.get("isAllDay").getAsBoolean()
                ? "\\d{4}-\\d{2}-\\d{2}" : "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}";
        if (!text(in, "startTime").matches(pattern) || !text(in, "endTime").matches(pattern)) {
            return StubServer.fail(400, "请选择开始与结束时间");
        }
        if (text(in, "startTime").compareTo(text(in, "endTime")) > 0) {
            return StubServer.fail(400, "开始时间不能晚于结束时间");
        }
        return null;
    }

    /** Stores the schedule and its repetitions; the first one gets the given id. */
    private static JsonArray series(Call c, JsonObject in, String id) {
        JsonObject repetitive = in.has("repetitive") && in.get("repetitive").isJsonObject()
                ? in.getAsJsonObject("repetitive") : new JsonObject();
        String cycle = repetitive.has("text") ? repetitive.get("text").getAsString() : "永不";
        int times = "永不".equals(cycle) || !repetitive.has("times") ? 0 : repetitive.get("times").getAsInt();
        String start = text(in, "startTime");
        String end = text(in, "endTime");
        LocalDate first = LocalDate.parse(start.substring(0, 10));
        long days = ChronoUnit.DAYS.between(first, LocalDate.parse(end.substring(0, 10)));
        JsonArray made = new JsonArray();
        for (int k = 0; k <= times; k++) {
            LocalDate day = k == 0 ? first : next(first, cycle, k);
            JsonObject o = new JsonObject();
            o.addProperty("id", k == 0 ? id : String.valueOf(c.server.nextId("schedules", "id")));
            o.addProperty("groupId", id);
            o.addProperty("userId", c.userId);
            o.addProperty("title", text(in, "title"));
            o.addProperty("remark", text(in, "remark"));
            o.addProperty("isAllDay", in.has("isAllDay") && in.get("isAllDay").getAsBoolean());
            o.addProperty("startTime", day + start.substring(10));
            o.addProperty("endTime", day.plusDays(days) + end.substring(10));
            o.add("alert", in.has("alert") ? in.get("alert").deepCopy() : new JsonObject());
            JsonObject rule = new JsonObject();
            rule.addProperty("text", cycle);
            rule.addProperty("times", times);
            o.add("repetitive", rule);
            c.server.list("schedules").add(o);
            made.add(StubServer.copy(o));
        }
        return made;
    }

    /** The day of the k-th repetition (k >= 1) of a schedule on the first day. */
    static LocalDate next(LocalDate first, String cycle, int k) {
        LocalDate quarter = first.withMonth((first.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1);
        switch (cycle) {
            case "每天":
                return first.plusDays(k);
            case "每周":
                return first.plusWeeks(k);
            case "每月":
                return first.plusMonths(k);
            case "每年":
                return first.plusYears(k);
            case "工作日":
                LocalDate day = first;
                for (int i = 0; i < k; i++) {
                    do {
                        day = day.plusDays(1);
                    } while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY);
                }
                return day;
            case "每周初":
                return first.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(k);
            case "每周末":
                return first.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)).plusWeeks(k);
            case "每月初":
                return first.withDayOfMonth(1).plusMonths(k);
            case "每月末":
                return first.withDayOfMonth(1).plusMonths(k).with(TemporalAdjusters.lastDayOfMonth());
            case "每季度初":
                return quarter.plusMonths(3L * k);
            case "每季度末":
                return quarter.plusMonths(3L * k + 2).with(TemporalAdjusters.lastDayOfMonth());
            case "每年初":
                return first.withDayOfYear(1).plusYears(k);
            case "每年末":
                return first.withDayOfYear(1).plusYears(k).with(TemporalAdjusters.lastDayOfYear());
            default:
                throw new IllegalArgumentException("unknown repeat cycle " + cycle);
        }
    }

    /** The user's schedules ordered by start. */
    private static List<JsonObject> mine(StubServer server, String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("schedules")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing(o -> o.get("startTime").getAsString()));
        return found;
    }

    /** The user's schedules that take place on the day. */
    private static List<JsonObject> on(StubServer server, String userId, LocalDate day) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : mine(server, userId)) {
            if (o.get("startTime").getAsString().substring(0, 10).compareTo(day.toString()) <= 0
                    && o.get("endTime").getAsString().substring(0, 10).compareTo(day.toString()) >= 0) {
                found.add(o);
            }
        }
        return found;
    }

    /** A schedule as a day shows it; the short times only when it starts and ends that day. */
    private static JsonObject item(JsonObject o, LocalDate day) {
        String start = o.get("startTime").getAsString();
        String end = o.get("endTime").getAsString();
        boolean within = !o.get("isAllDay").getAsBoolean() && start.startsWith(day.toString())
                && end.startsWith(day.toString());
        JsonObject item = new JsonObject();
        item.add("id", o.get("id"));
        item.add("title", o.get("title"));
        item.addProperty("startTime", start);
        item.addProperty("endTime", end);
        item.addProperty("onlyStartTime", within ? start.substring(11) : "");
        item.addProperty("onlyEndTime", within ? end.substring(11) : "");
        return item;
    }

    /** The signed-in user's schedule with the id, or null. */
    private static JsonObject own(Call c, String id) {
        JsonObject o = c.server.find("schedules", "id", id);
        return o != null && o.get("userId").getAsString().equals(c.userId) ? o : null;
    }

    private static void removeGroup(StubServer server, JsonObject o) {
        String group = o.get("groupId").getAsString();
        JsonArray all = server.list("schedules");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("groupId").getAsString().equals(group)) {
                all.remove(i);
            }
        }
    }
}
