/*
 * Part of the stand-in server (stubs/server): the endpoints of projects. A project of the state's
 * "projects" list is kept as the app sends it (AddProjectInfo): {id ("p101"...), name, code,
 * codeOrderNumber, projectLevel and projectType (ids of the "enums" lists), projectDescribe,
 * department (id), principal (userId), startTime, endTime ("yyyy-MM-dd"), projectMember and
 * attention ([userId]), projectMoney, workload, unitWorkload, budget, parent (the parent project's
 * id, "" at the top), file ([{fileName, fileSize, ossPath}]), relevanceContract ([{id, name, url}]),
 * state ("already" running, "pause", "finish", "pigeonhole" archived), createdAt}.
 * Its task groups are "projectTaskGroups" {id, projectId, name, sort}, each project having one
 * named "未分组". Its tasks are the records of "tasks" whose projectId names it and whose
 * projectTaskGroupId names the group (state, leavl, milestone, typeName, endTime, executeUser as
 * the task part keeps them). Its costs are "projectCosts" {id, projectId, type, costTypeId,
 * costType, money, payTime, requester (userId), remark, affirm}; what is done to it is logged in
 * "projectLogs" {projectId, userId, state, msg, time}.
 */
package stubserver;

import static stubserver.FormHandler.text;
import static stubserver.StubServer.array;
import static stubserver.StubServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProjectHandler {

    private static final String EP = "/api/v1/engineeringProject";
    private static final String UNGROUPED = "未分组";
    /** The four kinds of a task's progress, as the charts name them and the lists ask for them. */
    private static final String[][] KINDS = {{"inTimeFinish", "及时完成"}, {"overTimeFinish", "超时完成"},
            {"overTimeUnFinish", "已超时未完成"}, {"unOverTimeUnFinish", "未超时未完成"}};

    public void register(StubServer s) {
        s.route("GET", EP + "/list/{state}/{page}", this::list);
        s.route("GET", EP + "/code", this::code);
        s.route("POST", EP, this::create);
        s.route("GET", EP + "/projectMsg/{id}", this::info);
        s.route("GET", EP + "/details/{id}", this::detail);
        s.route("GET", EP + "/projectTaskGroup/{id}/{filter}", c -> groups(c, project(c, c.var("id")), c.var("filter")));
        s.route("GET", EP + "/projectTask/{groupId}/{filter}", this::groupTasks);
        s.route("GET", EP + "/projectHandle/{id}", this::handles);
        s.route("PUT", EP + "/updateState/{id}", this::updateState);
        s.route("PUT", EP + "/{id}", this::update);
        s.route("GET", "/api/v1/projectTaskGroup/{projectId}", c -> groups(c, project(c, c.var("projectId")), "all"));
        s.route("POST", "/api/v1/projectTaskGroup", this::addGroup);
        s.route("PUT", "/api/v1/projectTaskGroup/{id}", this::renameGroup);
        s.route("DELETE", "/api/v1/projectTaskGroup/{id}", this::deleteGroup);
        s.route("POST", EP + "/task/updateGroup", this::moveTask);
        s.route("POST", EP + "/setTaskGroupSort", this::sortGroups);
        s.route("POST", EP + "/search", this::searchGroups);
        s.route("POST", EP + "/getProjectMember", this::members);
        s.route("POST", EP + "/searchMember", this::searchMembers);
        s.route("POST", EP + "/addPeople", this::addPeople);
        s.route("POST", EP + "/toShiftOutMember", this::canShiftOut);
        s.route("POST", EP + "/shiftOutMember", this::shiftOut);
        s.route("POST", EP + "/turnOverProject", this::turnOver);
        s.route("GET", EP + "/childrenProject/{id}", this::children);
        s.route("GET", EP + "/getScreenTypes/{type}", this::screenTypes);
        s.route("POST", EP + "/projectSearch", this::search);
        s.route("GET", EP + "/web/getTaskScreenTypes", this::taskScreenTypes);
        s.route("GET", EP + "/taskTypeList", this::taskTypes);
        s.route("POST", EP + "/projectTaskSearch", this::taskSearch);
        s.route("GET", EP + "/overview/{state}/{page}", this::overview);
        s.route("POST", EP + "/getProjectTaskStatistics", this::taskStatistics);
        s.route("POST", EP + "/getProjectTaskChart", this::taskChart);
        s.route("GET", EP + "/projectTaskMsg/{groupId}/{kind}/{page}", this::kindTasks);
        s.route("GET", EP + "/projectLog/{id}", this::log);
        s.route("GET", "/api/v1/projectCost/projectCostMsg/{id}", this::costs);
        s.route("POST", "/api/v1/projectCost/costDetailTitle", this::costTitle);
        s.route("POST", "/api/v1/projectCost/costDetail", this::costDetail);
    }

    // ---- helpers ----

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement one : e.getAsJsonArray()) {
                out.add(one.getAsString());
            }
        }
        return out;
    }

    /** The project's list of that name, made empty when the record has none. */
    private static JsonArray list(JsonObject p, String key) {
        if (!p.has(key) || !p.get(key).isJsonArray()) {
            p.add(key, new JsonArray());
        }
        return p.getAsJsonArray(key);
    }

    private static StubServer.Reply refuse(String msg) {
        return new StubServer.Reply(200, 500, msg, msg);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The project of the id, or null. */
    private static JsonObject project(Call c, String id) {
        return c.server.find("projects", "id", id);
    }

    private static JsonObject user(Call c, String userId) {
        return c.server.find("users", "userId", userId);
    }

    private static String userName(Call c, String userId) {
        return text(user(c, userId), "name");
    }

    private static boolean isPrincipal(Call c, JsonObject p) {
        return c.userId.equals(text(p, "principal"));
    }

    /** The user is the project's principal, a member or a follower. */
    private static boolean involved(JsonObject p, String userId) {
        return userId.equals(text(p, "principal")) || strings(p.get("projectMember")).contains(userId)
                || strings(p.get("attention")).contains(userId);
    }

    /** Shown to the user: involved in it, or principal of its parent. */
    private static boolean visible(Call c, JsonObject p) {
        JsonObject parent = project(c, text(p, "parent"));
        return !"pigeonhole".equals(text(p, "state"))
                && (involved(p, c.userId) || parent != null && isPrincipal(c, parent));
    }

    private static List<JsonObject> children(Call c, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.server.list("projects")) {
            if (text(p, "id").equals(text(e.getAsJsonObject(), "parent"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Names of the projects above, the top first. */
    private static JsonArray ancestors(Call c, JsonObject p) {
        List<String> names = new ArrayList<>();
        for (JsonObject up = project(c, text(p, "parent")); up != null; up = project(c, text(up, "parent"))) {
            names.add(0, text(up, "name"));
        }
        return array(names);
    }

    private static String stateName(String state) {
        switch (state) {
            case "already":
                return "进行中";
            case "pause":
                return "已暂停";
            case "finish":
                return "已结项";
            default:
                return "已归档";
        }
    }

    /** The name of an enum value ("项目级别", "项目类型") by its id. */
    private static String enumName(Call c, String list, String id) {
        for (JsonElement e : enumValues(c, list)) {
            if (id.equals(text(e.getAsJsonObject(), "id"))) {
                return text(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private static JsonArray enumValues(Call c, String name) {
        JsonArray list = c.server.state.getAsJsonObject("enums").getAsJsonArray(name);
        return list == null ? new JsonArray() : list;
    }

    private static JsonObject idName(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static String time(JsonObject p) {
        String end = text(p, "endTime");
        return text(p, "startTime") + (end.isEmpty() ? "" : " 至 " + end);
    }

    /** Days from today to the project's (or task's) end; 0 without an end. */
    private static int daysLeft(JsonObject o) {
        String end = text(o, "endTime");
        return end.isEmpty() ? 0 : (int) ChronoUnit.DAYS.between(LocalDate.parse(StartHandler.today()), LocalDate.parse(end.substring(0, 10)));
    }

    private void log(Call c, JsonObject p, String state, String msg) {
        JsonObject log = new JsonObject();
        log.addProperty("projectId", text(p, "id"));
        log.addProperty("userId", c.userId);
        log.addProperty("state", state);
        log.addProperty("msg", msg);
        log.addProperty("time", now().substring(0, 16));
        c.server.list("projectLogs").add(log);
    }

    // ---- tasks of a project ----

    private static String executor(JsonObject task) {
        JsonElement e = task.get("executeUser");
        return e == null || e.isJsonNull() ? "" : e.isJsonObject() ? text(e.getAsJsonObject(), "userId") : e.getAsString();
    }

    private static boolean done(JsonObject task) {
        String state = text(task, "state");
        return "finish".equals(state) || "overtimeFinish".equals(state);
    }

    private static List<JsonObject> tasks(Call c, String key, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.server.list("tasks")) {
            if (id.equals(text(e.getAsJsonObject(), key))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Finished tasks in percent of all, -1 when there are none. */
    private static int progress(List<JsonObject> tasks) {
        int finished = 0;
        for (JsonObject t : tasks) {
            finished += done(t) ? 1 : 0;
        }
        return tasks.isEmpty() ? -1 : Math.round(finished * 100f / tasks.size());
    }

    /** Which of KINDS the task is in: finished in or after time, or open before or past its end. */
    private static String kind(JsonObject task) {
        if (done(task)) {
            return "finish".equals(text(task, "state")) ? "inTimeFinish" : "overTimeFinish";
        }
        return daysLeft(task) < 0 ? "overTimeUnFinish" : "unOverTimeUnFinish";
    }

    private static String taskStatus(String state) {
        switch (state) {
            case "notyet":
                return "未表态";
            case "finish":
            case "overtimeFinish":
                return "已完成";
            case "reject":
                return "已拒绝";
            case "prolong":
                return "已延期";
            case "pause":
                return "已暂停";
            case "stop":
                return "已终止";
            default:
                return "进行中";
        }
    }

    /** A task as the project's task lists show it. */
    private static JsonObject taskRow(Call c, JsonObject task) {
        JsonObject row = new JsonObject();
        JsonObject executor = user(c, executor(task));
        row.addProperty("id", text(task, "id"));
        row.addProperty("title", text(task, "title"));
        row.addProperty("status", taskStatus(text(task, "state")));
        row.addProperty("date", text(task, "endTime"));
        row.addProperty("delay", "prolong".equals(text(task, "state")) ? "已同意延期" : "");
        row.addProperty("executor", text(executor, "name"));
        row.addProperty("avatar", text(executor, "avatarUrl"));
        row.addProperty("leavl", text(task, "leavl"));
        row.addProperty("milestone", "true".equals(text(task, "milestone")));
        return row;
    }

    private static boolean matches(JsonObject task, String filter) {
        return "all".equals(filter) || ("finish".equals(filter) == done(task));
    }

    /** The project's task groups in their order, each with the number of its tasks of the filter. */
    private Object groups(Call c, JsonObject p, String filter) {
        if (p == null) {
            return refuse("项目不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.server.list("projectTaskGroups")) {
            if (text(p, "id").equals(text(e.getAsJsonObject(), "projectId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingInt(g -> g.get("sort").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject g : list) {
            int count = 0;
            for (JsonObject t : tasks(c, "projectTaskGroupId", text(g, "id"))) {
                count += matches(t, filter) ? 1 : 0;
            }
            JsonObject item = idName(text(g, "id"), text(g, "name"));
            item.addProperty("count", count);
            out.add(item);
        }
        return out;
    }

    private Object groupTasks(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject t : tasks(c, "projectTaskGroupId", c.var("groupId"))) {
            if (matches(t, c.var("filter"))) {
                out.add(taskRow(c, t));
            }
        }
        return out;
    }

    // ---- lists ----

    /** A project as the lists show it. */
    private static JsonObject row(Call c, JsonObject p) {
        JsonObject principal = user(c, text(p, "principal"));
        JsonObject row = new JsonObject();
        row.addProperty("id", text(p, "id"));
        row.addProperty("name", text(p, "name"));
        row.addProperty("avatar", text(principal, "avatarUrl"));
        row.addProperty("principal", text(principal, "name"));
        row.addProperty("projectLevel", enumName(c, "项目级别", text(p, "projectLevel")));
        row.add("parent", ancestors(c, p));
        row.addProperty("time", time(p));
        row.addProperty("state", stateName(text(p, "state")));
        row.addProperty("projectCompleteness", progress(tasks(c, "projectId", text(p, "id"))));
        return row;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> projects) {
        projects.sort((a, b) -> text(b, "createdAt").compareTo(text(a, "createdAt")));
        return projects;
    }

    private Object list(Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.server.list("projects")) {
            JsonObject p = e.getAsJsonObject();
            if (c.var("state").equals(text(p, "state")) && visible(c, p)) {
                found.add(p);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : page(newestFirst(found), Integer.parseInt(c.var("page")))) {
            out.add(row(c, p));
        }
        return out;
    }

    // ---- create and edit ----

    /** The next project number: generated ("state" true) or typed by the user. */
    private Object code(Call c) {
        JsonObject settings = c.server.state.getAsJsonObject("projectCode");
        JsonObject data = new JsonObject();
        boolean auto = settings.get("auto").getAsBoolean();
        String number = String.format("%03d", c.server.list("projects").size() + 1);
        data.addProperty("state", auto);
        data.addProperty("code", auto ? text(settings, "prefix") + number : "");
        data.addProperty("codeOrderNumber", auto ? number : "");
        return data;
    }

    private static String nextId(Call c, String list, String prefix) {
        int max = 100;
        for (JsonElement e : c.server.list(list)) {
            String id = text(e.getAsJsonObject(), "id");
            if (id.matches(prefix + "\\d+")) {
                max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
            }
        }
        return prefix + (max + 1);
    }

    private static final String[] REQUIRED = {"name", "code", "projectLevel", "projectType", "department", "principal", "startTime"};

    private Object create(Call c) {
        JsonObject p = c.json();
        for (String key : REQUIRED) {
            if (text(p, key).trim().isEmpty()) {
                return StubServer.fail(400, key + " is required");
            }
        }
        if (c.server.find("projects", "code", text(p, "code")) != null) {
            return StubServer.fail(405, "编号重复");
        }
        if (!text(p, "parent").isEmpty() && project(c, text(p, "parent")) == null) {
            return refuse("父项目不存在");
        }
        for (String key : new String[]{"projectMember", "attention", "file", "relevanceContract"}) {
            list(p, key);
        }
        p.addProperty("id", nextId(c, "projects", "p"));
        p.addProperty("state", "already");
        p.addProperty("createdAt", now());
        c.server.list("projects").add(p);
        addGroup(c, p, UNGROUPED);
        log(c, p, "创建了", "项目");
        JsonObject data = new JsonObject();
        data.add("id", p.get("id"));
        return data;
    }

    private Object update(Call c) {
        JsonObject p = project(c, c.var("id"));
        if (p == null || !isPrincipal(c, p)) {
            return refuse("只有项目负责人可以编辑项目");
        }
        for (Map.Entry<String, JsonElement> e : c.json().entrySet()) {
            p.add(e.getKey(), e.getValue());
        }
        log(c, p, "编辑了", "项目信息");
        return null;
    }

    private static JsonObject person(Call c, String userId) {
        JsonObject u = user(c, userId);
        JsonObject out = new JsonObject();
        for (String key : new String[]{"userId", "name", "title", "avatarUrl"}) {
            out.addProperty(key, text(u, key));
        }
        return out;
    }

    private static JsonArray people(Call c, JsonElement ids) {
        JsonArray out = new JsonArray();
        for (String id : strings(ids)) {
            out.add(person(c, id));
        }
        return out;
    }

    private static JsonObject amount(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        o.addProperty("show" + Character.toUpperCase(key.charAt(0)) + key.substring(1), value.isEmpty() ? "" : value + "元");
        return o;
    }

    private Object info(Call c) {
        JsonObject p = project(c, c.var("id"));
        if (p == null) {
            return refuse("项目不存在");
        }
        JsonObject parent = project(c, text(p, "parent"));
        JsonObject d = new JsonObject();
        for (String key : new String[]{"id", "name", "code", "projectDescribe", "unitWorkload", "workload"}) {
            d.addProperty(key, text(p, key));
        }
        d.addProperty("state", stateName(text(p, "state")));
        d.add("parent", ancestors(c, p));
        d.addProperty("parentStartTime", text(parent, "startTime"));
        d.add("projectLevel", idName(text(p, "projectLevel"), enumName(c, "项目级别", text(p, "projectLevel"))));
        d.add("projectType", idName(text(p, "projectType"), enumName(c, "项目类型", text(p, "projectType"))));
        d.add("department", idName(text(p, "department"), text(c.server.find("departments", "id", text(p, "department")), "label")));
        JsonObject time = new JsonObject();
        time.addProperty("startTime", text(p, "startTime"));
        time.addProperty("endTime", text(p, "endTime"));
        time.addProperty("showTime", time(p));
        d.add("time", time);
        d.add("projectMoney", amount("projectMoney", text(p, "projectMoney")));
        d.add("budget", amount("budget", text(p, "budget")));
        d.add("principal", person(c, text(p, "principal")));
        d.add("projectMemberArr", people(c, p.get("projectMember")));
        d.add("attention", people(c, p.get("attention")));
        JsonArray files = new JsonArray();
        for (JsonElement e : list(p, "file")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject file = new JsonObject();
            file.addProperty("name", text(f, "fileName"));
            file.addProperty("size", text(f, "fileSize"));
            file.addProperty("file", c.server.url(text(f, "ossPath")));
            file.addProperty("ossUrl", text(f, "ossPath"));
            files.add(file);
        }
        d.add("fileArray", files);
        d.add("relevanceContract", list(p, "relevanceContract"));
        return d;
    }

    // ---- detail and state ----

    private Object detail(Call c) {
        JsonObject p = project(c, c.var("id"));
        if (p == null) {
            return refuse("项目不存在");
        }
        JsonObject parent = project(c, text(p, "parent"));
        JsonObject d = row(c, p);
        d.addProperty("startTime", text(p, "startTime"));
        d.addProperty("endTime", text(p, "endTime"));
        d.addProperty("parentStartTime", text(parent, "startTime"));
        d.addProperty("parentEndTime", text(parent, "endTime"));
        d.add("completeness", d.remove("projectCompleteness"));
        int aboutMe = 0;
        List<JsonObject> children = children(c, p);
        for (JsonObject child : children) {
            aboutMe += visible(c, child) ? 1 : 0;
        }
        d.addProperty("childrenCount", children.size());
        d.addProperty("childrenCountAboutMe", aboutMe);
        d.addProperty("isPrincipal", isPrincipal(c, p));
        d.add("projectTaskGroup", (JsonArray) groups(c, p, "backlog"));
        return d;
    }

    /** What the user may do with the project: state changes for its principal, views for all. */
    private Object handles(Call c) {
        JsonObject p = project(c, c.var("id"));
        List<String> marks = new ArrayList<>();
        if (p != null && isPrincipal(c, p)) {
            switch (text(p, "state")) {
                case "already":
                    marks.add("pause");
                    marks.add("finish");
                    break;
                case "pause":
                    marks.add("start");
                    marks.add("finish");
                    break;
                case "finish":
                    marks.add("pigeonhole");
                    break;
                default:
                    break;
            }
            marks.add("delete");
        }
        marks.add("projectLog");
        marks.add("cost");
        marks.add("task");
        JsonArray out = new JsonArray();
        for (String mark : marks) {
            JsonObject o = new JsonObject();
            o.addProperty("mark", mark);
            out.add(o);
        }
        return out;
    }

    private static final Map<String, String[]> MOVES = new LinkedHashMap<>();

    static {
        // the state a change needs, the state it gives, and how the log tells it
        MOVES.put("pause", new String[]{"already", "pause", "暂停了"});
        MOVES.put("start", new String[]{"pause", "already", "启动了"});
        MOVES.put("finish", new String[]{"already pause", "finish", "结项了"});
        MOVES.put("pigeonhole", new String[]{"finish", "pigeonhole", "归档了"});
    }

    private Object updateState(Call c) {
        JsonObject p = project(c, c.var("id"));
        String state = c.param("state");
        if (p == null || !isPrincipal(c, p)) {
            return refuse("只有项目负责人可以操作");
        }
        if ("delete".equals(state)) {
            if (!tasks(c, "projectId", text(p, "id")).isEmpty() || !children(c, p).isEmpty()) {
                return refuse("该项目下还有任务或子项目，不能删除");
            }
            c.server.list("projects").remove(p);
            return null;
        }
        String[] move = MOVES.get(state);
        if (move == null || !move[0].contains(text(p, "state"))) {
            return refuse("项目当前状态不能进行该操作");
        }
        p.addProperty("state", move[1]);
        log(c, p, move[2], "项目");
        return null;
    }

    private Object log(Call c) {
        List<JsonObject> logs = new ArrayList<>();
        for (JsonElement e : c.server.list("projectLogs")) {
            if (c.var("id").equals(text(e.getAsJsonObject(), "projectId"))) {
                logs.add(0, e.getAsJsonObject());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject log : logs) {
            JsonObject o = new JsonObject();
            o.addProperty("operater", userName(c, text(log, "userId")));
            o.addProperty("state", text(log, "state"));
            o.addProperty("msg", text(log, "msg"));
            o.addProperty("time", text(log, "time"));
            out.add(o);
        }
        return out;
    }

    // ---- task groups ----

    private JsonObject addGroup(Call c, JsonObject p, String name) {
        int sort = 0;
        for (JsonElement e : c.server.list("projectTaskGroups")) {
            if (text(p, "id").equals(text(e.getAsJsonObject(), "projectId"))) {
                sort = Math.max(sort, e.getAsJsonObject().get("sort").getAsInt() + 1);
            }
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", nextId(c, "projectTaskGroups", "pg"));
        g.addProperty("projectId", text(p, "id"));
        g.addProperty("name", name);
        g.addProperty("sort", sort);
        c.server.list("projectTaskGroups").add(g);
        return g;
    }

    private JsonObject sameName(Call c, String projectId, String name) {
        for (JsonElement e : c.server.list("projectTaskGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (projectId.equals(text(g, "projectId")) && name.equals(text(g, "name"))) {
                return g;
            }
        }
        return null;
    }

    private Object addGroup(Call c) {
        JsonObject p = project(c, c.param("engineeringProjectEntity"));
        String name = c.param("name");
        if (p == null || name == null || name.trim().isEmpty() || sameName(c, text(p, "id"), name.trim()) != null) {
            return refuse("任务组名称为空或已存在");
        }
        return addGroup(c, p, name.trim()).get("id");
    }

    private Object renameGroup(Call c) {
        JsonObject g = c.server.find("projectTaskGroups", "id", c.var("id"));
        String name = c.param("name");
        if (g == null || UNGROUPED.equals(text(g, "name")) || name == null || name.trim().isEmpty()
                || sameName(c, text(g, "projectId"), name.trim()) != null) {
            return refuse("不能改为该名称");
        }
        g.addProperty("name", name.trim());
        return null;
    }

    private Object deleteGroup(Call c) {
        JsonObject g = c.server.find("projectTaskGroups", "id", c.var("id"));
        if (g == null || UNGROUPED.equals(text(g, "name")) || !tasks(c, "projectTaskGroupId", c.var("id")).isEmpty()) {
            return refuse("该分组下还有任务存在");
        }
        c.server.list("projectTaskGroups").remove(g);
        return null;
    }

    private Object moveTask(Call c) {
        JsonObject task = c.server.find("tasks", "id", c.param("taskId"));
        JsonObject to = c.server.find("projectTaskGroups", "id", c.param("nowTaskGroupId"));
        if (task == null || to == null || !text(task, "projectTaskGroupId").equals(c.param("beforeTaskGroupId"))
                || !text(to, "projectId").equals(text(task, "projectId"))) {
            return refuse("任务不在该分组");
        }
        task.addProperty("projectTaskGroupId", text(to, "id"));
        return null;
    }

    private Object sortGroups(Call c) {
        JsonArray order = c.json().getAsJsonArray("taskGroupArr");
        for (int i = 0; i < order.size(); i++) {
            JsonObject g = c.server.find("projectTaskGroups", "id", text(order.get(i).getAsJsonObject(), "id"));
            if (g != null && text(g, "projectId").equals(c.param("id"))) {
                g.addProperty("sort", i);
            }
        }
        return null;
    }

    private Object searchGroups(Call c) {
        JsonObject p = project(c, c.param("id"));
        if (p == null) {
            return refuse("项目不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : (JsonArray) groups(c, p, "all")) {
            if (text(e.getAsJsonObject(), "name").contains(c.param("text"))) {
                out.add(e);
            }
        }
        return out;
    }

    // ---- members and followers ----

    private static JsonObject member(Call c, String userId) {
        JsonObject u = user(c, userId);
        JsonObject m = new JsonObject();
        m.addProperty("id", userId);
        for (String key : new String[]{"name", "title", "avatarUrl", "department"}) {
            m.addProperty(key, text(u, key));
        }
        m.addProperty("attendanceState", "");
        return m;
    }

    /** The principal as leader, and the members (type "member") or the followers. */
    private static JsonObject members(Call c, JsonObject p, String type, String keyword) {
        JsonArray leader = new JsonArray();
        JsonArray members = new JsonArray();
        if (p != null) {
            if (userName(c, text(p, "principal")).contains(keyword)) {
                leader.add(member(c, text(p, "principal")));
            }
            for (String id : strings(p.get("member".equals(type) ? "projectMember" : "attention"))) {
                if (userName(c, id).contains(keyword)) {
                    members.add(member(c, id));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("leader", leader);
        data.add("members", members);
        return data;
    }

    private Object members(Call c) {
        return members(c, project(c, c.param("projectId")), c.param("type"), "");
    }

    private Object searchMembers(Call c) {
        return members(c, project(c, c.param("projectId")), "member", c.param("keyword"));
    }

    private static List<String> names(Call c, List<String> ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            out.add(userName(c, id));
        }
        return out;
    }

    private Object addPeople(Call c) {
        JsonObject p = project(c, c.param("id"));
        String type = c.param("type");
        if (p == null || !isPrincipal(c, p) || !("projectMember".equals(type) || "attention".equals(type))) {
            return refuse("只有项目负责人可以添加人员");
        }
        JsonArray list = list(p, type);
        List<String> added = new ArrayList<>();
        for (String id : strings(c.json().get("people"))) {
            if (!list.contains(new JsonPrimitive(id)) && !id.equals(text(p, "principal"))) {
                list.add(id);
                added.add(id);
            }
        }
        log(c, p, "添加了", ("projectMember".equals(type) ? "成员" : "关注人") + String.join("、", names(c, added)));
        return null;
    }

    /** A member may leave, or a principal hand over, only without unfinished tasks of the project. */
    private Object canShiftOut(Call c) {
        JsonObject p = project(c, c.param("projectId"));
        JsonObject data = new JsonObject();
        boolean busy = false;
        for (JsonObject t : p == null ? new ArrayList<JsonObject>() : tasks(c, "projectId", text(p, "id"))) {
            busy |= !done(t) && executor(t).equals(c.param("memberId"));
        }
        data.addProperty("code", p == null || busy ? 500 : 200);
        data.addProperty("msg", p == null ? "项目不存在" : busy ? userName(c, c.param("memberId")) + "还有未完成的项目任务，请先移交任务" : "");
        return data;
    }

    private Object shiftOut(Call c) {
        JsonObject p = project(c, c.param("projectId"));
        String memberId = c.param("memberId");
        if (p == null || !isPrincipal(c, p)) {
            return refuse("只有项目负责人可以移出人员");
        }
        list(p, "attention".equals(c.param("type")) ? "attention" : "projectMember").remove(new JsonPrimitive(memberId));
        log(c, p, "移出了", userName(c, memberId));
        return null;
    }

    /** The principal hands the project to one of its people and leaves it. */
    private Object turnOver(Call c) {
        JsonObject p = project(c, c.param("projectId"));
        String memberId = c.param("memberId");
        if (p == null || !isPrincipal(c, p) || !involved(p, memberId)) {
            return refuse("只有项目负责人可以移交项目");
        }
        list(p, "projectMember").remove(new JsonPrimitive(memberId));
        list(p, "attention").remove(new JsonPrimitive(memberId));
        p.addProperty("principal", memberId);
        log(c, p, "移交了", "项目给" + userName(c, memberId));
        return null;
    }

    // ---- sub-projects and searches ----

    private Object children(Call c) {
        JsonObject p = project(c, c.var("id"));
        if (p == null) {
            return refuse("项目不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", text(p, "name"));
        data.addProperty("time", time(p));
        data.addProperty("timeDiff", daysLeft(p));
        data.addProperty("state", stateName(text(p, "state")));
        data.addProperty("projectLevel", enumName(c, "项目级别", text(p, "projectLevel")));
        data.addProperty("projectCompleteness", progress(tasks(c, "projectId", text(p, "id"))));
        data.addProperty("isPrincipal", isPrincipal(c, p));
        JsonArray rows = new JsonArray();
        for (JsonObject child : newestFirst(children(c, p))) {
            if (visible(c, child)) {
                rows.add(row(c, child));
            }
        }
        data.add("childrenProject", rows);
        return data;
    }

    private static JsonObject option(String name, String str) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("str", str);
        return o;
    }

    private static JsonObject condition(String name, JsonObject... options) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        JsonArray select = new JsonArray();
        for (JsonObject option : options) {
            select.add(option);
        }
        o.add("select", select);
        return o;
    }

    private Object screenTypes(Call c) {
        JsonArray out = new JsonArray();
        out.add(condition("相关程度", option("全部", "all"), option("我负责的", "principal"),
                option("我参与的", "member"), option("我关注的", "attention")));
        out.add(condition("项目状态", option("全部", "all"), option("进行中", "already"),
                option("已暂停", "pause"), option("已结项", "finish")));
        JsonObject levels = condition("级别", option("全部", "all"));
        for (JsonElement e : enumValues(c, "项目级别")) {
            levels.getAsJsonArray("select").add(option(text(e.getAsJsonObject(), "name"), text(e.getAsJsonObject(), "id")));
        }
        out.add(levels);
        out.add(condition("排序"));
        return out;
    }

    private static boolean any(List<String> chosen, String value) {
        return chosen.isEmpty() || chosen.contains("all") || chosen.contains(value);
    }

    private static String relation(Call c, JsonObject p) {
        return isPrincipal(c, p) ? "principal" : strings(p.get("projectMember")).contains(c.userId) ? "member" : "attention";
    }

    /** Projects of the filter: the user's, or the children of one ("child"), as rows or overview cards. */
    private Object search(Call c) {
        JsonObject q = c.json();
        String type = text(q, "type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.server.list("projects")) {
            JsonObject p = e.getAsJsonObject();
            if (visible(c, p) && (!"child".equals(type) || text(q, "projectId").equals(text(p, "parent")))
                    && text(p, "name").contains(text(q, "text"))
                    && ("all".equals(text(q, "projectType")) || text(q, "projectType").equals(text(p, "projectType")))
                    && ("all".equals(text(q, "department")) || text(q, "department").equals(text(p, "department")))
                    && any(strings(q.get("degreeOfCorrelation")), relation(c, p))
                    && any(strings(q.get("state")), text(p, "state"))
                    && any(strings(q.get("projectLevel")), text(p, "projectLevel"))) {
                found.add(p);
            }
        }
        if ("endTime".equals(text(q, "sort"))) {
            found.sort(Comparator.comparing(p -> text(p, "endTime").isEmpty() ? "9999" : text(p, "endTime")));
        } else {
            newestFirst(found);
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : page(found, q.get("pageNumber").getAsInt())) {
            out.add("overview".equals(type) ? card(c, p) : row(c, p));
        }
        return out;
    }

    // ---- a project's tasks: filter and progress ----

    private Object taskScreenTypes(Call c) {
        JsonArray out = new JsonArray();
        out.add(condition("优先级", option("全部", "all"), option("正常", "正常"), option("紧急", "紧急"), option("非常紧急", "非常紧急")));
        out.add(condition("状态", option("全部", "all"), option("未表态", "notyet"), option("进行中", "already"),
                option("已完成", "finish"), option("已暂停", "pause"), option("已终止", "stop")));
        out.add(condition("里程碑", option("全部", "all"), option("是", "true"), option("否", "false")));
        out.add(condition("排序"));
        return out;
    }

    /** The task types the tasks have, named and keyed by their type name. */
    private Object taskTypes(Call c) {
        List<String> types = new ArrayList<>();
        JsonArray select = new JsonArray();
        for (JsonElement e : c.server.list("tasks")) {
            String type = text(e.getAsJsonObject(), "typeName");
            if (!type.isEmpty() && !types.contains(type)) {
                types.add(type);
                select.add(option(type, type));
            }
        }
        JsonObject data = new JsonObject();
        data.add("select", select);
        return data;
    }

    private Object taskSearch(Call c) {
        JsonObject q = c.json();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : tasks(c, "projectId", text(q, "id"))) {
            String state = "overtimeFinish".equals(text(t, "state")) ? "finish" : text(t, "state");
            if (text(t, "title").contains(text(q, "text"))
                    && ("all".equals(text(q, "taskTypeId")) || text(q, "taskTypeId").equals(text(t, "typeName")))
                    && ("all".equals(text(q, "projectTaskGroup")) || text(q, "projectTaskGroup").equals(text(t, "projectTaskGroupId")))
                    && any(strings(q.get("leavl")), text(t, "leavl"))
                    && any(strings(q.get("state")), state)
                    && any(strings(q.get("milestone")), String.valueOf("true".equals(text(t, "milestone"))))) {
                found.add(t);
            }
        }
        if ("createdAt".equals(text(q, "sort"))) {
            found.sort((a, b) -> text(b, "startTime").compareTo(text(a, "startTime")));
        } else {
            found.sort(Comparator.comparing(t -> text(t, "endTime")));
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : page(found, q.get("pageNumber").getAsInt())) {
            out.add(taskRow(c, t));
        }
        return out;
    }

    /** The group's tasks by kind: key (the chart's name), count, percent and the group's total. */
    private static JsonArray chart(List<JsonObject> tasks) {
        JsonArray out = new JsonArray();
        for (String[] kind : KINDS) {
            int count = 0;
            for (JsonObject t : tasks) {
                count += kind[0].equals(kind(t)) ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("key", kind[1]);
            o.addProperty("count", count);
            o.addProperty("percent", tasks.isEmpty() ? 0f : count * 100f / tasks.size());
            o.addProperty("allCounts", tasks.size());
            out.add(o);
        }
        return out;
    }

    private Object taskStatistics(Call c) {
        JsonObject p = project(c, c.param("projectId"));
        if (p == null) {
            return refuse("项目不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", text(p, "name"));
        data.addProperty("level", enumName(c, "项目级别", text(p, "projectLevel")));
        data.addProperty("state", stateName(text(p, "state")));
        data.addProperty("progress", progress(tasks(c, "projectId", text(p, "id"))));
        data.addProperty("deadline", daysLeft(p));
        data.add("belongTo", ancestors(c, p));
        JsonArray groups = new JsonArray();
        for (JsonElement e : (JsonArray) groups(c, p, "all")) {
            JsonObject g = e.getAsJsonObject();
            List<JsonObject> tasks = tasks(c, "projectTaskGroupId", text(g, "id"));
            String start = "";
            String end = "";
            for (JsonObject t : tasks) {
                start = start.isEmpty() || text(t, "startTime").compareTo(start) < 0 ? text(t, "startTime") : start;
                end = text(t, "endTime").compareTo(end) > 0 ? text(t, "endTime") : end;
            }
            g.remove("count");
            g.addProperty("startTime", start);
            g.addProperty("endTime", end);
            g.addProperty("groupProgress", progress(tasks));
            groups.add(g);
        }
        data.add("projectTaskGroup", groups);
        return data;
    }

    private Object taskChart(Call c) {
        return chart(tasks(c, "projectTaskGroupId", c.param("projectTaskGroupId")));
    }

    private Object kindTasks(Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : tasks(c, "projectTaskGroupId", c.var("groupId"))) {
            if (c.var("kind").equals(kind(t))) {
                found.add(t);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : page(found, Integer.parseInt(c.var("page")))) {
            out.add(taskRow(c, t));
        }
        return out;
    }

    // ---- overview and costs ----

    private static double number(String value) {
        return value.trim().isEmpty() ? 0 : Double.parseDouble(value.trim());
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static List<JsonObject> costs(Call c, String projectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.server.list("projectCosts")) {
            if (projectId.equals(text(e.getAsJsonObject(), "projectId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static double sum(List<JsonObject> costs) {
        double sum = 0;
        for (JsonObject cost : costs) {
            sum += number(text(cost, "money"));
        }
        return sum;
    }

    /**
     * The money of the costs by cost type, the largest first, each with its part of all in percent;
     * past five types the rest are "other" (exceed, exceedMomey, exceedPercent).
     */
    private static JsonObject byType(List<JsonObject> costs) {
        Map<String, JsonObject> types = new LinkedHashMap<>();
        double all = sum(costs);
        for (JsonObject cost : costs) {
            JsonObject type = types.computeIfAbsent(text(cost, "costTypeId"), id -> idName(id, text(cost, "costType")));
            type.addProperty("money", number(text(type, "money")) + number(text(cost, "money")));
        }
        List<JsonObject> list = new ArrayList<>(types.values());
        list.sort((a, b) -> Double.compare(number(text(b, "money")), number(text(a, "money"))));
        JsonArray out = new JsonArray();
        double rest = 0;
        for (int i = 0; i < list.size(); i++) {
            JsonObject type = list.get(i);
            double money = number(text(type, "money"));
            rest += i >= 5 ? money : 0;
            type.addProperty("money", money(money));
            type.addProperty("percent", all == 0 ? 0f : (float) (money * 100 / all));
            out.add(type);
        }
        JsonObject result = new JsonObject();
        result.add("costType", out);
        result.addProperty("exceed", list.size() > 5);
        result.addProperty("exceedMomey", money(rest));
        result.addProperty("exceedPercent", all == 0 ? 0f : (float) (rest * 100 / all));
        return result;
    }

    /** A project's overview card: time, progress, tasks by kind, people's attendance and costs. */
    private static JsonObject card(Call c, JsonObject p) {
        JsonObject card = row(c, p);
        card.remove("time");
        card.remove("state");
        card.addProperty("endTime", text(p, "endTime"));
        card.addProperty("timeDiff", daysLeft(p));
        List<JsonObject> tasks = tasks(c, "projectId", text(p, "id"));
        card.addProperty("allTaskCount", tasks.size());
        JsonArray taskMsg = new JsonArray();
        for (JsonElement e : chart(tasks)) {
            e.getAsJsonObject().remove("allCounts");
            taskMsg.add(e);
        }
        card.add("taskMsg", taskMsg);
        // no attendance is kept for projects: everybody counts as not yet turned out
        int people = 1 + strings(p.get("projectMember")).size();
        card.addProperty("turnOutForWork", 0);
        card.addProperty("beLate", 0);
        card.addProperty("noTurnOutForWork", people);
        List<JsonObject> costs = costs(c, text(p, "id"));
        double budget = number(text(p, "budget"));
        double cost = sum(costs);
        card.addProperty("budget", money(budget));
        card.addProperty("cost", money(cost));
        card.addProperty("budgetPercent", budget == 0 ? 0f : (float) (cost * 100 / budget));
        JsonObject types = byType(costs);
        card.add("costMsg", types.get("costType"));
        card.add("exceed", types.get("exceed"));
        card.add("exceedMomey", types.get("exceedMomey"));
        card.add("exceedPercent", types.get("exceedPercent"));
        card.addProperty("expand", false);
        return card;
    }

    private Object overview(Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.server.list("projects")) {
            JsonObject p = e.getAsJsonObject();
            if (c.var("state").equals(text(p, "state")) && visible(c, p)) {
                found.add(p);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : page(newestFirst(found), Integer.parseInt(c.var("page")))) {
            out.add(card(c, p));
        }
        return out;
    }

    private static final String[] COST_TYPES = {"报销", "付款"};

    private Object costs(Call c) {
        JsonObject p = project(c, c.var("id"));
        if (p == null) {
            return refuse("项目不存在");
        }
        List<JsonObject> all = costs(c, text(p, "id"));
        double budget = number(text(p, "budget"));
        JsonObject data = new JsonObject();
        data.addProperty("name", text(p, "name"));
        data.addProperty("projectLevel", enumName(c, "项目级别", text(p, "projectLevel")));
        data.add("parent", ancestors(c, p));
        data.addProperty("budget", money(budget));
        data.addProperty("consume", money(sum(all)));
        data.addProperty("budgetPercent", budget == 0 ? 0f : (float) (sum(all) * 100 / budget));
        JsonArray cost = new JsonArray();
        for (String type : COST_TYPES) {
            List<JsonObject> ofType = new ArrayList<>();
            for (JsonObject one : all) {
                if (type.equals(text(one, "type"))) {
                    ofType.add(one);
                }
            }
            JsonObject o = byType(ofType);
            o.addProperty("type", type);
            o.addProperty("sum", ofType.isEmpty() ? "0" : money(sum(ofType)));
            cost.add(o);
        }
        data.add("cost", cost);
        return data;
    }

    /** The costs of the project, of the type and the cost type ("all" for every one). */
    private static List<JsonObject> costs(Call c, JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cost : costs(c, text(q, "projectId"))) {
            if (text(q, "type").equals(text(cost, "type"))
                    && ("all".equals(text(q, "costId")) || text(q, "costId").equals(text(cost, "costTypeId")))) {
                out.add(cost);
            }
        }
        return out;
    }

    private Object costTitle(Call c) {
        JsonObject q = c.json();
        JsonObject p = project(c, text(q, "projectId"));
        if (p == null) {
            return refuse("项目不存在");
        }
        List<JsonObject> affirmed = new ArrayList<>();
        List<JsonObject> open = new ArrayList<>();
        String costType = "";
        for (JsonObject cost : costs(c, q)) {
            ("true".equals(text(cost, "affirm")) ? affirmed : open).add(cost);
            costType = text(cost, "costType");
        }
        JsonArray title = ancestors(c, p);
        title.add(text(p, "name"));
        title.add(text(q, "type"));
        if (!"all".equals(text(q, "costId")) && !costType.isEmpty()) {
            title.add(costType);
        }
        JsonObject data = new JsonObject();
        data.add("title", title);
        data.addProperty("affirm", money(sum(affirmed)));
        data.addProperty("unconfirmed", money(sum(open)));
        return data;
    }

    private Object costDetail(Call c) {
        JsonObject q = c.json();
        JsonObject p = project(c, text(q, "projectId"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject cost : costs(c, q)) {
            if (text(q, "state").equals(text(cost, "affirm"))) {
                found.add(cost);
            }
        }
        found.sort((a, b) -> text(b, "payTime").compareTo(text(a, "payTime")));
        JsonArray out = new JsonArray();
        for (JsonObject cost : page(found, q.get("pageNumber").getAsInt())) {
            JsonObject requester = user(c, text(cost, "requester"));
            JsonObject o = new JsonObject();
            o.addProperty("avatar", text(requester, "avatarUrl"));
            o.addProperty("requester", text(requester, "name"));
            o.addProperty("costType", text(cost, "costType"));
            o.addProperty("money", text(cost, "money"));
            o.addProperty("parent", text(p, "name"));
            o.addProperty("payTime", text(cost, "payTime"));
            o.addProperty("remark", text(cost, "remark"));
            o.addProperty("type", text(cost, "type"));
            out.add(o);
        }
        return out;
    }
}
