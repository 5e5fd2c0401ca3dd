/*
 * Part of the stand-in server (stubs/server): the endpoints of work logs. A log is kept in the
 * state's "workLogs" list as {id, userId, date (yyyy-MM-dd), state ("already" submitted, "pre"
 * revoked), taskTypeDetailArr} where taskTypeDetailArr holds the blocks as the app sends them:
 * {taskId ("" for a block without task), comment, typeDetail:[{targetConfigId, dataDetail}],
 * photos:[OSS key], attachments:[{file (OSS key), name, size}]}. The tasks a log links to are read
 * from the state's "tasks" list ({id, title, comment, typeName, state, executeUser{userId},
 * typeDetail}); a submitted indicator value becomes the task's "data" for that indicator. A user
 * with "logManager" sees the team calendar and may search everyone's logs.
 */
package stubserver;

import static stubserver.FormHandler.text;
import static stubserver.StubServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LogHandler {

    public void register(StubServer s) {
        s.route("POST", "/api/v1/workLog/getList/", this::myLogs);
        s.route("GET", "/api/v1/workLog/get/isCalenderPower", c -> isManager(c));
        s.route("GET", "/api/v1/workLog/get/isCreatePower", c -> String.valueOf(own(c, StartHandler.today()) == null));
        s.route("GET", "/api/v1/workLog/get/createDate", c -> StartHandler.today());
        s.route("POST", "/api/v1/workLog/getMyWorkTask", this::myTasks);
        s.route("POST", "/api/v1/workLog", this::create);
        s.route("GET", "/api/v1/workLog/get/isBackPower/{id}", this::isBackPower);
        s.route("GET", "/api/v1/workLog/get/backLog/{id}", this::revoke);
        s.route("GET", "/api/v1/workLog/get/showBack/{id}", c -> backLog(c, ownLog(c)));
        s.route("POST", "/api/v1/workLog/getLogCommitDetail", this::commitDetail);
        s.route("POST", "/api/v1/workLog/getUsersAllWorkLogs", this::usersLogs);
        s.route("GET", "/api/v1/workLog/{id}", this::detail);
        s.route("PUT", "/api/v1/workLog/{id}", this::update);
        s.route("DELETE", "/api/v1/workLog/{id}", this::delete);
    }

    private static boolean isManager(Call c) {
        JsonElement flag = c.user().get("logManager");
        return flag != null && flag.getAsBoolean();
    }

    /** The user's log of the day, or null. */
    private static JsonObject own(Call c, String date) {
        for (JsonElement e : c.server.list("workLogs")) {
            JsonObject log = e.getAsJsonObject();
            if (c.userId.equals(text(log, "userId")) && date.equals(text(log, "date"))) {
                return log;
            }
        }
        return null;
    }

    /** The log of the path's id when it belongs to the caller, else null. */
    private static JsonObject ownLog(Call c) {
        JsonObject log = c.server.find("workLogs", "id", c.var("id"));
        return log != null && c.userId.equals(text(log, "userId")) ? log : null;
    }

    /** "2024-5-7", "2024-05-07" and "2024年05月07日" all give "2024-05-07"; "" stays "". */
    static String day(String date) {
        if (date == null || date.trim().isEmpty()) {
            return "";
        }
        String[] parts = date.replace("年", "-").replace("月", "-").replace("日", "").trim().split("-");
        return String.format("%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private static JsonArray blocks(JsonObject log) {
        return log.getAsJsonArray("taskTypeDetailArr");
    }

    private static JsonObject task(Call c, String taskId) {
        return taskId.isEmpty() ? null : c.server.find("tasks", "id", taskId);
    }

    // ---- my logs ----

    private Object myLogs(Call c) {
        JsonObject q = c.json();
        List<JsonObject> found = filter(c, userIds(c.userId), text(q, "comment"), text(q, "startTime"), text(q, "endTime"));
        JsonArray res = new JsonArray();
        for (JsonObject log : page(found, q.get("page").getAsInt())) {
            JsonObject row = row(c, log);
            row.addProperty("state", text(log, "state"));
            res.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("res", res);
        return data;
    }

    private static List<String> userIds(String... ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids) {
            list.add(id);
        }
        return list;
    }

    /** Logs of the users (all when none) whose text holds the keyword, within the dates, newest first. */
    private static List<JsonObject> filter(Call c, List<String> users, String keyword, String start, String end) {
        String from = day(start);
        String to = day(end);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.server.list("workLogs")) {
            JsonObject log = e.getAsJsonObject();
            String date = text(log, "date");
            if ((users.isEmpty() || users.contains(text(log, "userId")))
                    && (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)
                    && (keyword.isEmpty() || words(c, log).contains(keyword))) {
                found.add(log);
            }
        }
        found.sort((a, b) -> text(b, "date").compareTo(text(a, "date")));
        return found;
    }

    private static String words(Call c, JsonObject log) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : blocks(log)) {
            JsonObject block = e.getAsJsonObject();
            sb.append(text(block, "comment")).append('\n').append(text(task(c, text(block, "taskId")), "title")).append('\n');
        }
        return sb.toString();
    }

    /** A list row: the linked tasks' titles, the first one's type and the first comment. */
    private static JsonObject row(Call c, JsonObject log) {
        List<String> titles = new ArrayList<>();
        String typeName = "";
        String comment = "";
        for (JsonElement e : blocks(log)) {
            JsonObject block = e.getAsJsonObject();
            JsonObject task = task(c, text(block, "taskId"));
            if (task != null) {
                titles.add(text(task, "title"));
                typeName = typeName.isEmpty() ? text(task, "typeName") : typeName;
            }
            comment = comment.isEmpty() ? text(block, "comment") : comment;
        }
        JsonObject row = new JsonObject();
        row.addProperty("logId", text(log, "id"));
        row.addProperty("title", titles.isEmpty() ? "无关联任务" : String.join("、", titles));
        row.addProperty("date", text(log, "date"));
        row.addProperty("typeName", typeName);
        row.addProperty("log", comment);
        return row;
    }

    // ---- writing ----

    private Object myTasks(Call c) {
        String keyword = text(c.json(), "title");
        JsonArray data = new JsonArray();
        for (JsonElement e : c.server.list("tasks")) {
            JsonObject task = e.getAsJsonObject();
            String state = text(task, "state");
            if (c.userId.equals(text(task.getAsJsonObject("executeUser"), "userId"))
                    && ("already".equals(state) || "prolong".equals(state))
                    && text(task, "title").contains(keyword)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "title", "comment", "typeName", "typeDetail"}) {
                    item.add(key, task.get(key));
                }
                data.add(item);
            }
        }
        return data;
    }

    private Object create(Call c) {
        String today = StartHandler.today();
        if (own(c, today) != null) {
            return StubServer.fail(406, "你今天已经创建了工作日志，无法重复创建!");
        }
        JsonArray blocks = c.json().getAsJsonArray("taskTypeDetailArr");
        if (finishedTask(c, blocks)) {
            return StubServer.fail(405, "日志中存在已完成的任务");
        }
        JsonObject log = new JsonObject();
        log.addProperty("id", String.valueOf(c.server.nextId("workLogs", "id")));
        log.addProperty("userId", c.userId);
        log.addProperty("date", today);
        log.addProperty("state", "already");
        log.add("taskTypeDetailArr", blocks);
        c.server.list("workLogs").add(log);
        applyIndicators(c, blocks);
        return log.get("id");
    }

    private Object update(Call c) {
        JsonObject log = ownLog(c);
        if (log == null) {
            return StubServer.fail(404, "日志不存在");
        }
        JsonArray blocks = c.json().getAsJsonArray("taskTypeDetailArr");
        if (finishedTask(c, blocks)) {
            return StubServer.fail(405, "日志中存在已完成的任务");
        }
        log.add("taskTypeDetailArr", blocks);
        log.addProperty("state", "already");
        applyIndicators(c, blocks);
        return log.get("id");
    }

    private static boolean finishedTask(Call c, JsonArray blocks) {
        for (JsonElement e : blocks) {
            String state = text(task(c, text(e.getAsJsonObject(), "taskId")), "state");
            if (state.equals("finish") || state.equals("overtimeFinish") || state.equals("stop")) {
                return true;
            }
        }
        return false;
    }

    /** Each submitted indicator value becomes the linked task's value of that indicator. */
    private static void applyIndicators(Call c, JsonArray blocks) {
        for (JsonElement e : blocks) {
            JsonObject task = task(c, text(e.getAsJsonObject(), "taskId"));
            JsonArray values = e.getAsJsonObject().getAsJsonArray("typeDetail");
            for (int i = 0; task != null && values != null && i < values.size(); i++) {
                JsonObject value = values.get(i).getAsJsonObject();
                JsonObject indicator = indicator(task, text(value, "targetConfigId"));
                if (indicator != null && value.has("dataDetail")) {
                    indicator.add("data", value.getAsJsonObject("dataDetail").get("val"));
                }
            }
        }
    }

    private static JsonObject indicator(JsonObject task, String targetConfigId) {
        for (JsonElement e : task.getAsJsonArray("typeDetail")) {
            if (targetConfigId.equals(text(e.getAsJsonObject(), "targetConfigId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- reading, revoking, deleting ----

    private Object detail(Call c) {
        JsonObject log = c.server.find("workLogs", "id", c.var("id"));
        if (log == null || !(c.userId.equals(text(log, "userId")) || isManager(c))) {
            return StubServer.fail(404, "日志不存在");
        }
        JsonArray tasksLog = new JsonArray();
        JsonArray noTasksLog = new JsonArray();
        for (JsonElement e : blocks(log)) {
            JsonObject block = e.getAsJsonObject();
            JsonObject task = task(c, text(block, "taskId"));
            JsonObject out = new JsonObject();
            out.addProperty("comment", text(block, "comment"));
            out.add("photosArr", c.server.urls(block.getAsJsonArray("photos")));
            JsonArray files = new JsonArray();
            for (JsonElement f : block.getAsJsonArray("attachments")) {
                JsonObject file = StubServer.copy(f.getAsJsonObject());
                file.addProperty("file", c.server.url(text(file, "file")));
                files.add(file);
            }
            out.add("attachmentsArr", files);
            if (task == null) {
                noTasksLog.add(out);
                continue;
            }
            out.addProperty("title", text(task, "title"));
            out.addProperty("typeName", text(task, "typeName"));
            out.addProperty("taskComment", text(task, "comment"));
            JsonArray logs = new JsonArray();
            for (JsonElement v : block.getAsJsonArray("typeDetail")) {
                JsonObject indicator = indicator(task, text(v.getAsJsonObject(), "targetConfigId"));
                if (indicator != null) {
                    logs.add(text(indicator, "name") + "：" + shown(indicator, text(v.getAsJsonObject().getAsJsonObject("dataDetail"), "val")));
                }
            }
            out.add("logs", logs);
            tasksLog.add(out);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", text(log, "id"));
        data.addProperty("date", text(log, "date"));
        data.add("tasksLog", tasksLog);
        data.add("noTasksLog", noTasksLog);
        return data;
    }

    /** An indicator value as a reader sees it: a percentage, yes/no, the option's name. */
    private static String shown(JsonObject indicator, String val) {
        JsonObject type = indicator.getAsJsonObject("dataType");
        switch (text(type, "code")) {
            case "Percent":
                return val + "%";
            case "Boolean":
                return "true".equals(val) ? "是" : "否";
            case "Option":
                JsonArray content = type.getAsJsonArray("content");
                int i = val.isEmpty() ? -1 : Integer.parseInt(val);
                return i >= 0 && i < content.size() ? text(content.get(i).getAsJsonObject(), "name") : val;
            default:
                return val + text(indicator, "unitDetail");
        }
    }

    /** A log may be revoked on its own day only. */
    private Object isBackPower(Call c) {
        JsonObject log = ownLog(c);
        if (log == null) {
            return StubServer.fail(404, "日志不存在");
        }
        return String.valueOf(StartHandler.today().equals(text(log, "date")));
    }

    private Object revoke(Call c) {
        JsonObject log = ownLog(c);
        if (log == null || !StartHandler.today().equals(text(log, "date"))) {
            return StubServer.fail(403, "已超出日志撤销时间");
        }
        log.addProperty("state", "pre");
        return backLog(c, log);
    }

    /** The log as the edit screen reloads it: task blocks carry the task's indicators with the log's values. */
    private Object backLog(Call c, JsonObject log) {
        if (log == null) {
            return StubServer.fail(404, "日志不存在");
        }
        JsonArray tasksLog = new JsonArray();
        JsonArray noTasksLog = new JsonArray();
        for (JsonElement e : blocks(log)) {
            JsonObject block = e.getAsJsonObject();
            JsonObject task = task(c, text(block, "taskId"));
            JsonObject out = new JsonObject();
            out.addProperty("comment", text(block, "comment"));
            out.add("photosArr", c.server.urls(block.getAsJsonArray("photos")));
            out.add("originPhotosArr", block.getAsJsonArray("photos"));
            JsonArray files = new JsonArray();
            for (JsonElement f : block.getAsJsonArray("attachments")) {
                JsonObject file = StubServer.copy(f.getAsJsonObject());
                file.addProperty("ossUrl", text(file, "file"));
                file.addProperty("file", c.server.url(text(file, "file")));
                files.add(file);
            }
            out.add("attachmentsArr", files);
            if (task == null) {
                noTasksLog.add(out);
                continue;
            }
            out.addProperty("taskId", text(task, "id"));
            out.addProperty("title", text(task, "title"));
            out.addProperty("typeName", text(task, "typeName"));
            JsonArray typeDetail = new JsonArray();
            for (JsonElement i : task.getAsJsonArray("typeDetail")) {
                JsonObject indicator = StubServer.copy(i.getAsJsonObject());
                for (JsonElement v : block.getAsJsonArray("typeDetail")) {
                    if (text(indicator, "targetConfigId").equals(text(v.getAsJsonObject(), "targetConfigId"))) {
                        indicator.add("dataDetail", v.getAsJsonObject().get("dataDetail"));
                    }
                }
                typeDetail.add(indicator);
            }
            out.add("typeDetail", typeDetail);
            tasksLog.add(out);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", text(log, "id"));
        data.addProperty("date", text(log, "date"));
        data.add("tasksLog", tasksLog);
        data.add("noTasksLog", noTasksLog);
        return data;
    }

    /** Only a revoked log of one's own may be deleted. */
    private Object delete(Call c) {
        JsonObject log = ownLog(c);
        if (log == null || !"pre".equals(text(log, "state"))) {
            return StubServer.fail(403, "只能删除已撤销的日志");
        }
        c.server.list("workLogs").remove(log);
        return null;
    }

    // ---- team ----

    /** Who of the company has (commit true) or has not submitted a log on the day. */
    private Object commitDetail(Call c) {
        if (!isManager(c)) {
            return StubServer.fail(403, "没有查看权限");
        }
        JsonObject q = c.json();
        String date = day(text(q, "date"));
        boolean commit = q.get("commit").getAsBoolean();
        int committed = 0;
        JsonArray res = new JsonArray();
        for (JsonElement e : c.server.list("users")) {
            JsonObject user = e.getAsJsonObject();
            JsonObject log = null;
            for (JsonElement l : c.server.list("workLogs")) {
                JsonObject one = l.getAsJsonObject();
                if (text(user, "userId").equals(text(one, "userId")) && date.equals(text(one, "date"))
                        && "already".equals(text(one, "state"))) {
                    log = one;
                }
            }
            committed += log == null ? 0 : 1;
            if (commit == (log != null)) {
                JsonObject row = log == null ? new JsonObject() : row(c, log);
                person(row, user);
                row.addProperty("date", date);
                row.addProperty("askoffState", "");
                res.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("commitTotal", committed);
        data.addProperty("notCommitTotal", c.server.list("users").size() - committed);
        data.add("res", res);
        return data;
    }

    private static void person(JsonObject row, JsonObject user) {
        row.addProperty("userId", text(user, "userId"));
        row.addProperty("name", text(user, "name"));
        row.addProperty("alias", text(user, "title"));
        row.addProperty("label", text(user, "department"));
        row.addProperty("avatarUrl", text(user, "avatarUrl"));
    }

    /** Logs of the chosen people (everyone when none); others than oneself need the manager right. */
    private Object usersLogs(Call c) {
        JsonObject q = c.json();
        List<String> users = new ArrayList<>();
        for (JsonElement e : q.getAsJsonArray("userId")) {
            users.add(e.getAsString());
        }
        if (!isManager(c) && !users.equals(userIds(c.userId))) {
            return StubServer.fail(405, "没有查看权限");
        }
        JsonArray data = new JsonArray();
        for (JsonObject log : page(filter(c, users, text(q, "comment"), text(q, "startTime"), text(q, "endTime")),
                q.get("page").getAsInt())) {
            JsonObject row = row(c, log);
            person(row, c.server.find("users", "userId", text(log, "userId")));
            data.add(row);
        }
        return data;
    }
}
