/*
 * Part of the stand-in server (stubs/server): the endpoints of tasks. A task is kept in the state's
 * "tasks" list (the work-log and project parts read it too) as {id, title, comment, typeName,
 * taskTypeId, state (normal, already, prolong, pause, stop, finish, overtimeFinish, reject),
 * excuteState (notyet, yes, no), logState (the executor's delay request: notyet while it waits, yes
 * or no once answered, yesyet or noyet once the executor has seen the answer), leavl, startTime,
 * endTime, finishTime, createdAt ("yyyy-MM-dd HH:mm"), requestUser, executeUser and principals
 * {userId}, shareUser [userId], projectId, projectTaskGroupId, milestone, repetitive,
 * expireWarnTime, prolong, pausedState, newProlongReason, newProlongTime, logFlow [{type, userType,
 * reason, time}], typeDetail} where each typeDetail entry is a field of the task's type with its
 * targetConfigId and its value in data; a record that lacks some of these (as the project part
 * seeds them) is read with plain defaults. The executor handles a task; its requester and its
 * principal manage it. Task types are read from "taskTypes" ({id, comment, titles: the job titles
 * it is offered to, indexs: its fields}), the projects a task may be linked to from the project
 * part's "projects" ({id, name, parent (id or ""), principal, projectMember [userId], startTime,
 * endTime ("yyyy-MM-dd"), state}) and, for the finance forms, from "financeProjects" ({id, name,
 * parentId}).
 */
package stubserver;

import static stubserver.FormHandler.strings;
import static stubserver.FormHandler.text;
import static stubserver.StubServer.contains;
import static stubserver.StubServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskHandler {

    private static final String FORM = "/api/v1/formBuilder/application/application/";
    /** Each state with the word the lists show for it. */
    private static final String[][] STATES = {{"normal", "未表态"}, {"already", "进行中"}, {"prolong", "已延期"},
            {"pause", "已暂停"}, {"finish", "已完成"}, {"overtimeFinish", "超时完成"}, {"stop", "已终止"}, {"reject", "已拒绝"}};
    private static final List<String> OPEN = Arrays.asList("already", "prolong");
    private static final List<String> FINISHED = Arrays.asList("finish", "overtimeFinish");
    /** The task group of the finance forms, whose projects are "financeProjects" {id, name, parentId}. */
    private static final String FINANCE = "finance";

    public void register(StubServer s) {
        s.route("GET", "/api/v1/task/task/list/{kind}/{page}", this::list);
        s.route("GET", "/api/v1/task/task/get/getScreenTypes", c -> screenTypes());
        s.route("POST", "/api/v1/task/task/screen", this::screen);
        s.route("GET", "/api/v1/task/titleTask/getUserTitleType/{userId}", this::types);
        s.route("GET", "/api/v1/users/userHigherUp/{userId}", this::higherUp);
        s.route("POST", "/api/v1/task/task/submit", this::submit);
        s.route("POST", "/api/v1/task/task/update", this::update);
        s.route("POST", "/api/v1/task/task/get/updateTypeDetail", this::updateValues);
        s.route("POST", "/api/v1/task/task/approve", this::approve);
        s.route("GET", "/api/v1/task/task/{id}", this::detail);
        // The finance forms' tree under this address is FormHandler's; a route is a pattern, so
        // the lookahead leaves the group "finance" to it.
        s.route("GET", "/api/v1/engineeringProject/relevanceProject/{parent}/(?!finance$){group}", c -> projects(c, c.var("parent"), null));
        s.route("GET", "/api/v1/engineeringProject/relevanceProjectTitle/{id}", c -> chain(c, c.var("id")));
        s.route("POST", "/api/v1/engineeringProject/relevanceProjectSearch", c -> FINANCE.equals(text(c.json(), "projectTaskGroupId"))
                ? financeSearch(c, text(c.json(), "text")) : projects(c, null, text(c.json(), "text")));
        // A web form's cascader field that picks a project: {applicationId, key, value}.
        s.route("POST", FORM + "getCascaderInfo", c -> form(c) ? projects(c, text(c.json(), "value"), null) : refuse(400, "请求参数错误"));
        s.route("POST", FORM + "getCascaderInfoTitle", c -> form(c) ? chain(c, text(c.json(), "value")) : refuse(400, "请求参数错误"));
        s.route("POST", FORM + "searchCascaderInfo", c -> form(c) ? projects(c, null, text(c.json(), "value")) : refuse(400, "请求参数错误"));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** A refusal whose data holds the message too: the task screens show ErrorBean.data. */
    private static StubServer.Reply refuse(int code, String msg) {
        return new StubServer.Reply(200, code, msg, msg);
    }

    private static String uid(JsonObject task, String key) {
        JsonElement e = task.get(key);
        return e != null && e.isJsonObject() ? text(e.getAsJsonObject(), "userId") : "";
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** A list of the record, added empty when the record has none (tasks the project part seeded). */
    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /** Whether the executor took the task on; a record without it has, unless it is still new or was refused. */
    private static String excuteState(JsonObject task) {
        String state = text(task, "state");
        return task.has("excuteState") ? text(task, "excuteState") : state.equals("normal") ? "notyet" : state.equals("reject") ? "no" : "yes";
    }

    /** How the user takes part in the task: executeUser, requestUser (requester or principal), shareUser, or null. */
    static String role(JsonObject task, String userId) {
        if (userId.equals(uid(task, "executeUser"))) {
            return "executeUser";
        }
        if (userId.equals(uid(task, "requestUser")) || userId.equals(uid(task, "principals"))) {
            return "requestUser";
        }
        return contains(task.getAsJsonArray("shareUser"), userId) ? "shareUser" : null;
    }

    private static JsonObject user(Call c, String userId) {
        JsonObject user = c.server.find("users", "userId", userId);
        return user == null ? new JsonObject() : user;
    }

    private static String word(String state) {
        for (String[] s : STATES) {
            if (s[0].equals(state)) {
                return s[1];
            }
        }
        return "";
    }

    /** The note under a row about the delay request. */
    private static String delayNote(String logState) {
        switch (logState) {
            case "notyet":
                return "已请求延期";
            case "no":
            case "noyet":
                return "已拒绝延期";
            case "yes":
            case "yesyet":
                return "已同意延期";
            default:
                return "";
        }
    }

    // ---- lists ----

    /** A list row as the one who sees it in that list: wait (executor), mine (requester) or share. */
    private static JsonObject row(Call c, JsonObject task, String kind) {
        boolean mine = "mine".equals(kind);
        JsonObject other = user(c, uid(task, mine ? "executeUser" : "requestUser"));
        JsonObject row = new JsonObject();
        row.addProperty("id", text(task, "id"));
        row.addProperty("taskTitle", text(task, "title"));
        row.addProperty("title", text(other, "title"));
        row.addProperty("name", text(other, "name"));
        row.addProperty("userType", mine ? "执行人" : "发起人");
        row.addProperty("avatarUrl", text(other, "avatarUrl"));
        row.addProperty("endTime", text(task, "endTime"));
        row.addProperty("leavl", text(task, "leavl"));
        row.addProperty("strUp", word(text(task, "state")));
        row.addProperty("strDown", delayNote(text(task, "logState")));
        row.addProperty("taskType", kind);
        return row;
    }

    private Object list(Call c) {
        String kind = c.var("kind");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.server.list("tasks")) {
            JsonObject task = e.getAsJsonObject();
            boolean in;
            switch (kind) {
                case "wait":
                    in = c.userId.equals(uid(task, "executeUser"))
                            && Arrays.asList("normal", "already", "prolong", "pause").contains(text(task, "state"));
                    break;
                case "mine":
                    in = c.userId.equals(uid(task, "requestUser")) || c.userId.equals(uid(task, "principals"));
                    break;
                case "share":
                    in = contains(task.getAsJsonArray("shareUser"), c.userId);
                    break;
                default:
                    return refuse(404, "没有这个列表");
            }
            if (in) {
                found.add(task);
            }
        }
        found.sort((a, b) -> text(b, "createdAt").compareTo(text(a, "createdAt")));
        JsonArray rows = new JsonArray();
        for (JsonObject task : page(found, Integer.parseInt(c.var("page")))) {
            rows.add(row(c, task, kind));
        }
        return rows;
    }

    private static JsonObject condition(String name, String... pairs) {
        JsonArray select = new JsonArray();
        for (int i = 0; i < pairs.length; i += 2) {
            JsonObject option = new JsonObject();
            option.addProperty("name", pairs[i]);
            option.addProperty("str", pairs[i + 1]);
            select.add(option);
        }
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.add("select", select);
        return group;
    }

    private static Object screenTypes() {
        JsonArray data = new JsonArray();
        data.add(condition("优先级", "全部", "all", "正常", "正常", "紧急", "紧急", "非常紧急", "非常紧急"));
        data.add(condition("类型", "全部", "all", "我发起的", "requestUser", "我处理的", "executeUser",
                "我负责的", "principals", "共享我的", "shareUser"));
        List<String> states = new ArrayList<>(Arrays.asList("全部", "all"));
        for (String[] s : STATES) {
            states.add(s[1]);
            states.add(s[0]);
        }
        data.add(condition("状态", states.toArray(new String[0])));
        data.add(condition("排序", "按创建时间", "createdAt", "按截止时间", "endTime"));
        return data;
    }

    private static boolean any(List<String> wanted, String value) {
        return wanted.isEmpty() || wanted.contains("all") || wanted.contains(value);
    }

    /** The tasks the user takes part in, filtered by the search screen's conditions. */
    private Object screen(Call c) {
        JsonObject in = c.json();
        String str = text(in, "str");
        List<String> types = strings(in, "type");
        List<String> executors = strings(in, "executeUsers");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.server.list("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (role(task, c.userId) == null) {
                continue;
            }
            boolean typeOk = types.isEmpty() || types.contains("all");
            for (String type : types) {
                typeOk |= type.equals("shareUser") ? contains(task.getAsJsonArray("shareUser"), c.userId)
                        : c.userId.equals(uid(task, type));
            }
            if (typeOk && any(strings(in, "state"), text(task, "state")) && any(strings(in, "leavl"), text(task, "leavl"))
                    && (executors.isEmpty() || executors.contains(uid(task, "executeUser")))
                    && (text(task, "title") + "\n" + text(task, "comment")).contains(str)) {
                found.add(task);
            }
        }
        if ("endTime".equals(text(in, "sort"))) {
            found.sort((a, b) -> text(a, "endTime").compareTo(text(b, "endTime")));
        } else {
            found.sort((a, b) -> text(b, "createdAt").compareTo(text(a, "createdAt")));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject task : page(found, in.has("page") ? in.get("page").getAsInt() : 1)) {
            String role = role(task, c.userId);
            rows.add(row(c, task, role.equals("executeUser") ? "wait" : role.equals("requestUser") ? "mine" : "share"));
        }
        return rows;
    }

    // ---- detail ----

    private static JsonObject person(Call c, String userId, String... keys) {
        JsonObject user = user(c, userId);
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.addProperty(key, text(user, key));
        }
        return out;
    }

    private Object detail(Call c) {
        JsonObject task = c.server.find("tasks", "id", c.var("id"));
        String role = task == null ? null : role(task, c.userId);
        if (role == null) {
            return refuse(404, "任务不存在");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "title", "comment", "startTime", "endTime", "finishTime", "leavl", "typeName",
                "state", "newProlongReason", "newProlongTime"}) {
            data.addProperty(key, text(task, key));
        }
        data.addProperty("excuteState", excuteState(task));
        data.add("logState", task.get("logState"));
        data.addProperty("prolong", bool(task, "prolong"));
        data.addProperty("milestone", bool(task, "milestone"));
        for (String key : new String[]{"repetitive", "expireWarnTime"}) {
            data.add(key, task.get(key));
        }
        data.add("logFlow", array(task, "logFlow"));
        data.add("typeDetail", array(task, "typeDetail"));
        data.addProperty("peoType", role);
        data.addProperty("requestName", text(user(c, uid(task, "requestUser")), "name"));
        data.addProperty("executeName", text(user(c, uid(task, "executeUser")), "name"));
        data.add("requestUser", person(c, uid(task, "requestUser"), "userId", "avatarUrl", "title"));
        data.add("executeUser", person(c, uid(task, "executeUser"), "userId", "avatarUrl", "title"));
        data.add("principals", person(c, uid(task, "principals"), "name", "title"));
        JsonArray shares = new JsonArray();
        for (JsonElement id : array(task, "shareUser")) {
            shares.add(person(c, id.getAsString(), "userId", "name", "title", "avatarUrl"));
        }
        data.add("shareUserList", shares);
        JsonObject project = c.server.find("projects", "id", text(task, "projectId"));
        data.addProperty("projectName", text(project, "name"));
        // The executor is told an answer to the delay request once.
        String logState = text(task, "logState");
        if (role.equals("executeUser") && (logState.equals("yes") || logState.equals("no"))) {
            task.addProperty("logState", logState + "yet");
        }
        return data;
    }

    // ---- creating ----

    private Object types(Call c) {
        String title = text(c.server.find("users", "userId", c.var("userId")), "title");
        JsonArray data = new JsonArray();
        for (JsonElement e : c.server.list("taskTypes")) {
            if (contains(e.getAsJsonObject().getAsJsonArray("titles"), title)) {
                data.add(e);
            }
        }
        return data;
    }

    private Object higherUp(Call c) {
        JsonObject up = c.server.find("users", "userId", text(c.server.find("users", "userId", c.var("userId")), "higherUp"));
        if (up == null) {
            return refuse(404, "没有上级");
        }
        JsonObject data = person(c, text(up, "userId"), "name", "title", "avatar", "avatarUrl");
        data.addProperty("_id", text(up, "userId"));
        return data;
    }

    /** One more than the largest number after the prefix of the list's ids. */
    private static String nextId(Call c, String list, String key, String prefix) {
        int max = 0;
        for (JsonElement e : c.server.list(list)) {
            String id = text(e.getAsJsonObject(), key);
            if (id.matches(prefix + "\\d+")) {
                max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
            }
        }
        return prefix + (max + 1);
    }

    private static JsonObject userRef(String userId) {
        JsonObject ref = new JsonObject();
        ref.addProperty("userId", userId);
        return ref;
    }

    private Object submit(Call c) {
        JsonObject in = c.json();
        String executor = text(in, "executeUser");
        String principal = text(in, "principals");
        for (String key : new String[]{"title", "comment", "executeUser", "principals", "endTime", "leavl"}) {
            if (text(in, key).isEmpty()) {
                return refuse(400, "请填写必填项");
            }
        }
        if (executor.equals(principal)) {
            return refuse(400, "执行人与负责人不能为同一个人");
        }
        if (c.server.find("users", "userId", executor) == null || c.server.find("users", "userId", principal) == null) {
            return refuse(404, "人员不存在");
        }
        JsonObject type = c.server.find("taskTypes", "id", text(in, "taskTypeId"));
        JsonArray typeDetail = new JsonArray();
        JsonElement fields = in.get("typeDetail");
        for (int i = 0; type != null && fields != null && fields.isJsonArray() && i < fields.getAsJsonArray().size(); i++) {
            JsonObject field = fields.getAsJsonArray().get(i).getAsJsonObject();
            for (JsonElement e : type.getAsJsonArray("indexs")) {
                if (text(e.getAsJsonObject(), "id").equals(text(field, "id"))) {
                    JsonObject indicator = StubServer.copy(e.getAsJsonObject());
                    indicator.addProperty("targetConfigId", text(field, "id"));
                    JsonElement value = field.has("dataDetail") && field.get("dataDetail").isJsonObject()
                            ? field.getAsJsonObject("dataDetail").get("val") : null;
                    indicator.add("data", value);
                    typeDetail.add(indicator);
                }
            }
        }
        JsonArray shares = new JsonArray();
        for (String id : strings(in, "shareUser")) {
            if (!id.equals(executor) && !id.equals(principal) && !contains(shares, id)) {
                shares.add(id);
            }
        }
        String id = nextId(c, "tasks", "id", "t");
        JsonObject task = new JsonObject();
        task.addProperty("id", id);
        task.addProperty("title", text(in, "title"));
        task.addProperty("comment", text(in, "comment"));
        task.addProperty("typeName", text(type, "comment"));
        task.addProperty("taskTypeId", text(type, "id"));
        task.addProperty("state", "normal");
        task.addProperty("excuteState", "notyet");
        task.add("logState", null);
        task.addProperty("leavl", text(in, "leavl"));
        task.addProperty("startTime", text(in, "startTime"));
        task.addProperty("endTime", text(in, "endTime"));
        task.addProperty("finishTime", "");
        task.addProperty("createdAt", now());
        task.add("executeUser", userRef(executor));
        task.add("requestUser", userRef(c.userId));
        task.add("principals", userRef(principal));
        task.add("shareUser", shares);
        task.addProperty("projectId", text(in, "projectId"));
        task.addProperty("projectTaskGroupId", text(in, "projectTaskGroupId"));
        task.addProperty("milestone", in.has("milestone") && in.get("milestone").getAsBoolean());
        task.add("repetitive", in.get("repetitive"));
        task.add("expireWarnTime", in.get("expireWarnTime"));
        task.addProperty("prolong", false);
        task.addProperty("newProlongReason", "");
        task.addProperty("newProlongTime", "");
        task.add("logFlow", new JsonArray());
        task.add("typeDetail", typeDetail);
        c.server.list("tasks").add(task);
        // The executor finds the new task among the to-dos.
        JsonObject message = new JsonObject();
        message.addProperty("messageId", nextId(c, "messages", "messageId", "m"));
        message.addProperty("messageType", "task");
        message.addProperty("messageDate", now());
        message.add("messageTags", new JsonArray());
        JsonArray to = new JsonArray();
        to.add(executor);
        message.add("to", to);
        message.add("readBy", new JsonArray());
        JsonObject content = new JsonObject();
        content.addProperty("taskId", id);
        content.addProperty("title", text(in, "title"));
        content.addProperty("sendFrom", text(c.user(), "name"));
        message.add("messageContent", content);
        c.server.list("messages").add(message);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return data;
    }

    // ---- handling ----

    private static void flow(JsonObject task, String type, String userType, String reason) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", type);
        entry.addProperty("userType", userType);
        entry.addProperty("reason", reason);
        entry.addProperty("time", now());
        array(task, "logFlow").add(entry);
    }

    /** The executor accepts, rejects, finishes or asks for a delay; the requester delays, pauses, continues, stops or reopens. */
    private Object update(Call c) {
        JsonObject in = c.json();
        JsonObject task = c.server.find("tasks", "id", text(in, "taskId"));
        String role = task == null ? null : role(task, c.userId);
        if (role == null) {
            return refuse(404, "任务不存在");
        }
        boolean executor = role.equals("executeUser");
        boolean requester = role.equals("requestUser");
        boolean accepted = excuteState(task).equals("yes");
        String state = text(task, "state");
        String reason = text(in, "reason").trim();
        String prolongTime = text(in, "prolongTime");
        switch (text(in, "state")) {
            case "accept":
            case "reject":
                if (!executor || !excuteState(task).equals("notyet")) {
                    return refuse(403, "任务已处理");
                }
                boolean accept = text(in, "state").equals("accept");
                if (!accept && reason.isEmpty()) {
                    return refuse(400, "请填写拒绝原因");
                }
                task.addProperty("excuteState", accept ? "yes" : "no");
                task.addProperty("state", accept ? "already" : "reject");
                flow(task, accept ? "accept" : "reject", "执行人", accept ? "接受任务" : reason);
                return null;
            case "finish":
                if (!executor || !accepted || !OPEN.contains(state)) {
                    return refuse(403, "当前任务不能完成");
                }
                String finished = now();
                task.addProperty("state", finished.compareTo(text(task, "endTime")) > 0 ? "overtimeFinish" : "finish");
                task.addProperty("finishTime", finished);
                return null;
            case "prolong":
                if (!(executor && accepted || requester) || !OPEN.contains(state)) {
                    return refuse(403, "当前任务不能延期");
                }
                if (prolongTime.compareTo(text(task, "endTime")) <= 0) {
                    return refuse(400, "延期时间不得早于当前截止时间");
                }
                if (reason.isEmpty()) {
                    return refuse(400, "请填写延期原因");
                }
                if (executor) {
                    if (text(task, "logState").equals("notyet")) {
                        return refuse(403, "延期申请正在等待审批");
                    }
                    task.addProperty("logState", "notyet");
                    task.addProperty("newProlongTime", prolongTime);
                    task.addProperty("newProlongReason", reason);
                } else {
                    task.addProperty("endTime", prolongTime);
                    task.addProperty("prolong", true);
                    task.addProperty("state", "prolong");
                }
                return null;
            case "pause":
                if (!requester || !accepted || !OPEN.contains(state) || reason.isEmpty()) {
                    return refuse(403, reason.isEmpty() ? "请填写暂停原因" : "当前任务不能暂停");
                }
                task.addProperty("pausedState", state);
                task.addProperty("state", "pause");
                return null;
            case "continue":
                if (!requester || !state.equals("pause")) {
                    return refuse(403, "当前任务不能继续");
                }
                if (!prolongTime.isEmpty()) {
                    if (prolongTime.compareTo(text(task, "endTime")) <= 0) {
                        return refuse(400, "延期时间不得早于当前截止时间");
                    }
                    task.addProperty("endTime", prolongTime);
                    task.addProperty("prolong", true);
                    task.addProperty("state", "prolong");
                } else {
                    task.addProperty("state", text(task, "pausedState").isEmpty() ? "already" : text(task, "pausedState"));
                }
                return null;
            case "stop":
                if (!requester || !Arrays.asList("normal", "already", "prolong", "pause").contains(state) || reason.isEmpty()) {
                    return refuse(403, reason.isEmpty() ? "请填写终止原因" : "当前任务不能终止");
                }
                task.addProperty("state", "stop");
                return null;
            case "openAgain":
                if (!requester || !FINISHED.contains(state)) {
                    return refuse(403, "当前任务不能重新打开");
                }
                task.addProperty("state", bool(task, "prolong") ? "prolong" : "already");
                task.addProperty("finishTime", "");
                return null;
            default:
                return refuse(400, "请求参数错误");
        }
    }

    private static float number(String value) {
        try {
            return value.isEmpty() ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** New indicator values: each must be writable for the user's role at this stage and keep its adjust scope. */
    private Object updateValues(Call c) {
        JsonObject in = c.json();
        JsonObject task = c.server.find("tasks", "id", text(in, "taskId"));
        String role = task == null ? null : role(task, c.userId);
        if (role == null) {
            return refuse(404, "任务不存在");
        }
        String who = role.equals("executeUser") ? "operator" : role.equals("requestUser") ? "creater" : null;
        String state = text(task, "state");
        String stage = OPEN.contains(state) ? "goingLimits" : FINISHED.contains(state) ? "finishLimits" : null;
        if (who == null || stage == null) {
            return refuse(403, "当前不能修改指标项");
        }
        List<JsonObject[]> changes = new ArrayList<>();
        JsonElement values = in.get("typeDetail");
        for (JsonElement e : values != null && values.isJsonArray() ? values.getAsJsonArray() : new JsonArray()) {
            JsonObject value = e.getAsJsonObject();
            if (!value.has("dataDetail") || !value.get("dataDetail").isJsonObject()) {
                continue;
            }
            JsonObject indicator = null;
            for (JsonElement i : array(task, "typeDetail")) {
                if (text(i.getAsJsonObject(), "targetConfigId").equals(text(value, "targetConfigId"))) {
                    indicator = i.getAsJsonObject();
                }
            }
            JsonObject limits = indicator == null ? null : indicator.getAsJsonObject(stage);
            if (limits == null || !contains(limits.getAsJsonArray(who), "write")) {
                return refuse(403, "没有修改该指标项的权限");
            }
            String val = text(value.getAsJsonObject("dataDetail"), "val");
            float before = number(text(indicator, "data"));
            String scope = text(indicator, "adjustScope");
            if (scope.equals("up") && number(val) < before || scope.equals("down") && number(val) > before) {
                return refuse(400, text(indicator, "hintDetail") + "指标项值不允许" + (scope.equals("up") ? "小于" : "大于") + "改前指标项值。");
            }
            changes.add(new JsonObject[]{indicator, value.getAsJsonObject("dataDetail")});
        }
        for (JsonObject[] change : changes) {
            change[0].add("data", change[1].get("val"));
        }
        return null;
    }

    /** The requester answers the executor's delay request. */
    private Object approve(Call c) {
        JsonObject in = c.json();
        JsonObject task = c.server.find("tasks", "id", text(in, "taskId"));
        if (task == null || !"requestUser".equals(role(task, c.userId))) {
            return refuse(403, "没有审批权限");
        }
        if (!text(task, "logState").equals("notyet")) {
            return refuse(403, "该延期申请已处理");
        }
        String reason = text(in, "reason").trim();
        switch (text(in, "idea")) {
            case "accept":
                task.addProperty("endTime", text(task, "newProlongTime"));
                task.addProperty("prolong", true);
                if (text(task, "state").equals("already")) {
                    task.addProperty("state", "prolong");
                }
                task.addProperty("logState", "yes");
                flow(task, "accept", "发起人", reason.isEmpty() ? "同意延期" : reason);
                break;
            case "reject":
                if (reason.isEmpty()) {
                    return refuse(400, "请填写拒绝原因");
                }
                task.addProperty("logState", "no");
                flow(task, "reject", "发起人", reason);
                break;
            default:
                return refuse(400, "请求参数错误");
        }
        if (!reason.isEmpty()) {
            task.addProperty("newProlongReason", reason);
        }
        return null;
    }

    // ---- projects ----

    /** The running projects the user leads or works in. */
    private static boolean visible(Call c, JsonObject project) {
        return project != null && text(project, "state").equals("already")
                && (c.userId.equals(text(project, "principal")) || contains(project.getAsJsonArray("projectMember"), c.userId));
    }

    private static boolean form(Call c) {
        return !text(c.json(), "applicationId").isEmpty() && !text(c.json(), "key").isEmpty();
    }

    /**
     * The projects below a parent ("all": those whose parent the user does not see), or, with a
     * keyword, every visible project whose name holds it.
     */
    private Object projects(Call c, String parent, String keyword) {
        JsonArray data = new JsonArray();
        for (JsonElement e : c.server.list("projects")) {
            JsonObject project = e.getAsJsonObject();
            if (!visible(c, project)) {
                continue;
            }
            String up = text(project, "parent");
            boolean in = keyword != null ? text(project, "name").contains(keyword)
                    : "all".equals(parent) ? !visible(c, c.server.find("projects", "id", up)) : up.equals(parent);
            if (!in) {
                continue;
            }
            int count = 0;
            for (JsonElement child : c.server.list("projects")) {
                if (text(child.getAsJsonObject(), "parent").equals(text(project, "id")) && visible(c, child.getAsJsonObject())) {
                    count++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", text(project, "id"));
            item.addProperty("name", text(project, "name"));
            item.addProperty("count", count);
            item.addProperty("startTime", moment(text(project, "startTime")));
            item.addProperty("endTime", moment(text(project, "endTime")));
            item.addProperty("choose", false);
            data.add(item);
        }
        return data;
    }

    /** A project's day as the task screens compare it: "yyyy-MM-dd HH:mm:ss". */
    private static String moment(String day) {
        return day.length() == 10 ? day + " 00:00:00" : day;
    }

    /** The finance forms' projects whose name holds the keyword. */
    private Object financeSearch(Call c, String keyword) {
        JsonArray data = new JsonArray();
        for (JsonElement e : c.server.list("financeProjects")) {
            JsonObject project = e.getAsJsonObject();
            if (text(project, "name").contains(keyword)) {
                int count = 0;
                for (JsonElement child : c.server.list("financeProjects")) {
                    count += text(child.getAsJsonObject(), "parentId").equals(text(project, "id")) ? 1 : 0;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", text(project, "id"));
                item.addProperty("name", text(project, "name"));
                item.addProperty("count", count);
                item.addProperty("startTime", "");
                item.addProperty("endTime", "");
                item.addProperty("choose", false);
                data.add(item);
            }
        }
        return data;
    }

    /**
     * The breadcrumb of a level: the root first, then the project's visible ancestors, then the
     * project (of "projects", else of the finance forms' "financeProjects").
     */
    private Object chain(Call c, String id) {
        JsonArray data = new JsonArray();
        JsonObject project = c.server.find("projects", "id", id);
        while (visible(c, project)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", text(project, "id"));
            item.addProperty("name", text(project, "name"));
            data.add(item);
            project = c.server.find("projects", "id", text(project, "parent"));
        }
        for (project = data.size() > 0 ? null : c.server.find("financeProjects", "id", id); project != null;
                project = c.server.find("financeProjects", "id", text(project, "parentId"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", text(project, "id"));
            item.addProperty("name", text(project, "name"));
            data.add(item);
        }
        JsonObject root = new JsonObject();
        root.addProperty("id", "all");
        root.addProperty("name", "全部项目");
        data.add(root);
        JsonArray ordered = new JsonArray();
        for (int i = data.size() - 1; i >= 0; i--) {
            ordered.add(data.get(i));
        }
        return ordered;
    }
}
