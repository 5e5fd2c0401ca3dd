/*
 * Part of the stand-in server (stubs/server): the endpoints of HR. State keys:
 * "hrStaff": the personnel roster, one record a person {userId, code, name, gender, birthday, phone,
 *   avatarUrl, departmentId, titleId, serviceGradeId, supervisorId, jobCategory (fullTime|partTime|intern),
 *   staffState (probation|formal|dimission), entryTime, regularTime, contractEnd, workTime, leftDate,
 *   profile {groupId: [card]}, a card being a list of {remark, val, valType (text|date|file), describe},
 *   a file val a list of {name, size, key}); and the actions waiting for their date: positive, change,
 *   dimission. An action whose date has come is carried out on the next call (settle).
 * "hrGroups": the six groups of profile sections, each a list of {groupId, groupName, code}.
 * "hrAttendance": {date, userId, type, comment}, one record a person a day.
 * "hrTalents": the talent pool {id, name, gender, birthday, phone, state, positionAppliedId, educationId}.
 * "hrInterviews": {id, talentId, titleId, date, meetingRoom, type, creator, state,
 *   workflow [{approver, state, comment, time}], elseMsg}.
 * "hrChangeReasons", "hrLeaveReasons": what a change or a resignation may give as its reason.
 * Departments are named from "departments", posts from "titles", post levels from "serviceGrades".
 * Refusals answer HTTP 406 with the message as data, which the app shows.
 */
package stubserver;

import static stubserver.StubServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.MonthDay;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HrHandler {

    /** The roster's categories, in the order of the dashboard and of the staff tabs. */
    private static final String[][] CATEGORIES = {{"onJob", "在职人员"}, {"fullTime", "全职"},
            {"partTime", "兼职"}, {"intern", "实习"}, {"dimission", "离职人员"}};
    private static final String[][] STATES = {{"probation", "试用"}, {"formal", "正式"}, {"dimission", "离职"}};
    private static final String[][] GENDERS = {{"male", "男"}, {"female", "女"}};
    private static final String[][] EDUCATIONS = {{"e1", "大专"}, {"e2", "本科"}, {"e3", "硕士"}};
    /** Attendance kinds of those not at work (the upper block) and of those who came (the lower one). */
    private static final String[][] ABSENT = {{"leave", "请假"}, {"businessTrip", "出差"}, {"goOut", "外出"}};
    private static final String[][] PRESENT = {{"normal", "正常"}, {"late", "迟到"}, {"quitEarly", "早退"},
            {"seriousLate", "严重迟到"}, {"absenteeism", "旷工"}, {"field", "外勤"}};
    private static final String[][] REMINDERS = {{"awaitInterView", "待面试"}, {"awaitWorkIn", "待入职"},
            {"noContract", "未签合同"}, {"awaitRegularWorker", "待转正"}, {"workInYear", "入职周年"},
            {"birthday", "生日"}, {"contractExpire", "合同到期"}, {"awaitWorkOut", "待离职"}};
    private static final List<String> TALENT_STATES = Arrays.asList("全部", "候选人", "安排面试", "面试通过",
            "面试未通过", "待接受offer", "接受offer", "拒绝offer", "不合适", "黑名单");
    private static final List<String> CHANGE_TYPES = Arrays.asList("调岗", "晋升", "降级", "转全职员工");

    public void register(StubServer s) {
        String m = "/api/v1/appUserManage/";
        s.route("GET", m + "post/userManage", this::dashboard);
        s.route("POST", m + "post/getAttendanceNotice", c -> attendance(c.server, c.param("date"), new JsonObject()));
        s.route("GET", m + "get/getUserSituationHeadList", c -> heads(CATEGORIES));
        s.route("POST", m + "post/userSituation", this::category);
        s.route("GET", m + "get/userScreenListHead", c -> filterHeads());
        s.route("POST", m + "post/userScreen", this::filter);
        s.route("GET", m + "get/getAttendSpecialHeadList", c -> heads(ABSENT));
        s.route("GET", m + "get/getAttendStateHeadList", c -> heads(PRESENT));
        s.route("POST", m + "post/getStatisticFormDetail", this::attendanceList);
        s.route("POST", m + "post/getStatisticAttendanceDetail", this::attendanceList);
        s.route("GET", m + "get/getNoticeNameList", c -> heads(REMINDERS));
        s.route("POST", m + "post/remindHRMsgList", this::reminders);
        s.route("POST", m + "get/userHomePage", this::homePage);
        s.route("POST", m + "get/userHomePageDetails", this::section);
        s.route("GET", "/api/v1/get/userRostersBasicMsg/{id}", this::top);
        String r = "/api/v1/userRosters/";
        s.route("GET", r + "post/positive/{id}", this::positive);
        s.route("POST", r + "post/transactionPositive", this::doPositive);
        s.route("GET", r + "post/cancelPositive/{id}", c -> cancel(c, c.var("id"), "positive", "没有待办理的转正"));
        s.route("POST", r + "post/userChangeMsg", this::change);
        s.route("GET", r + "userChangeReason", c -> reasons(c.server.list("hrChangeReasons"), "val"));
        s.route("POST", r + "post/userChangeDimission", this::doChange);
        s.route("POST", r + "post/cancelUserChange", c -> cancel(c, c.param("id"), "change", "没有待生效的异动"));
        s.route("GET", r + "post/dimission/{id}", this::dimission);
        s.route("GET", r + "departureReason", c -> reasons(c.server.list("hrLeaveReasons"), "children"));
        s.route("POST", r + "post/transactionDimission", this::doDimission);
        s.route("GET", r + "post/cancelDimission/{id}", c -> cancel(c, c.var("id"), "dimission", "没有待办理的离职"));
        s.route("GET", "/api/v1/talentPool/interviewerMsg/{id}", this::interview);
        s.route("POST", "/api/v1/talentPool/approvedInterviewer", this::evaluate);
        s.route("POST", "/api/v1/talentPool/talentSearch", this::talents);
        s.route("GET", "/api/v1/talentPool/searchCriteria", c -> talentCriteria());
        s.route("GET", "/api/v1/talentPool/replenishResume/{id}", this::resumeEntry);
    }

    // ---- dashboard, categories and attendance ----

    /** Today's dashboard: headcount by category, the reminders, and today's attendance. */
    private Object dashboard(Call c) {
        settle(c.server);
        JsonObject data = new JsonObject();
        JsonArray categories = new JsonArray();
        for (String[] category : CATEGORIES) {
            categories.add(count("id", category, inCategory(c.server, category[0]).size()));
        }
        categories.add(count("id", new String[]{"talentPool", "人才库"}, c.server.list("hrTalents").size()));
        data.add("jobCategoryArr", categories);
        JsonArray notices = new JsonArray();
        for (String[] reminder : REMINDERS) {
            notices.add(count("type", reminder, remind(c.server, reminder[0]).size()));
        }
        data.add("userNoticeArr", notices);
        return attendance(c.server, LocalDate.now().toString(), data);
    }

    /** Adds the date's attendance figures to data: all on the roster, those away, those who came. */
    private static JsonObject attendance(StubServer s, String date, JsonObject data) {
        int total = inCategory(s, "onJob").size();
        List<String> away = new ArrayList<>();
        List<String> came = new ArrayList<>();
        for (JsonObject o : records(s, date, null)) {
            String type = text(o, "type");
            if (name(ABSENT, type) != null) {
                away.add(text(o, "userId"));
            } else if (!"absenteeism".equals(type)) {
                came.add(text(o, "userId"));
            }
        }
        data.addProperty("date", date);
        data.addProperty("totalNumUsers", total);
        data.addProperty("totalNumNoAttendUsers", away.size());
        data.addProperty("totalNumUserNeedAttend", total - away.size());
        data.addProperty("totalUserAlreadyAttend", came.size());
        data.add("upPartArr", parts(s, date, ABSENT));
        data.add("downPartArr", parts(s, date, PRESENT));
        return data;
    }

    private static JsonArray parts(StubServer s, String date, String[][] kinds) {
        JsonArray parts = new JsonArray();
        for (String[] kind : kinds) {
            parts.add(count("type", kind, records(s, date, kind[0]).size()));
        }
        return parts;
    }

    /** The date's attendance records, of one kind or (null) of all. */
    private static List<JsonObject> records(StubServer s, String date, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("hrAttendance")) {
            JsonObject o = e.getAsJsonObject();
            if (text(o, "date").equals(date) && (type == null || text(o, "type").equals(type))) {
                found.add(o);
            }
        }
        return found;
    }

    /** One page of the people with the body's kind of attendance on its date, with their remark. */
    private Object attendanceList(Call c) {
        JsonObject in = c.json();
        JsonArray rows = new JsonArray();
        for (JsonObject o : page(records(c.server, text(in, "date"), text(in, "type")), number(in, "page"))) {
            JsonObject row = new JsonObject();
            row.add("userObj", person(c.server, staff(c.server, text(o, "userId"))));
            row.addProperty("comment", text(o, "comment"));
            rows.add(row);
        }
        return rows;
    }

    /** One page of a category's people, whose name holds nameStr. */
    private Object category(Call c) {
        settle(c.server);
        JsonObject in = c.json();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : inCategory(c.server, text(in, "jobCategoryId"))) {
            if (text(o, "name").contains(text(in, "nameStr"))) {
                found.add(o);
            }
        }
        return staffRows(c.server, page(found, number(in, "page")));
    }

    private static JsonArray filterHeads() {
        JsonArray heads = new JsonArray();
        heads.add(select(STATES, true));
        heads.add(select(Arrays.copyOfRange(CATEGORIES, 1, 4), true));
        heads.add(select(GENDERS, false));
        return heads;
    }

    /** One page of the roster matching every condition given (empty ones don't filter). */
    private Object filter(Call c) {
        settle(c.server);
        JsonObject in = c.json();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.server.list("hrStaff")) {
            JsonObject o = e.getAsJsonObject();
            if (matches(in, "departmentId", o) && matches(in, "titleId", o) && matches(in, "serviceGradeId", o)
                    && (text(in, "companyId").isEmpty() || text(in, "companyId").equals(text(c.server.state.getAsJsonObject("company"), "id")))
                    && (text(in, "genderId").isEmpty() || text(o, "gender").equals(name(GENDERS, text(in, "genderId"))))
                    && within(text(o, "birthday"), text(in, "birthdayUp"), text(in, "birthdayDown"))
                    && within(text(o, "entryTime"), text(in, "entryTimeUp"), text(in, "entryTimeDown"))
                    && text(o, "name").contains(text(in, "strName"))
                    && oneOf(in, "staffStateId", text(o, "staffState"))
                    && oneOf(in, "jobCategoryId", text(o, "jobCategory"))) {
                found.add(o);
            }
        }
        return staffRows(c.server, page(found, number(in, "page")));
    }

    private static List<JsonObject> inCategory(StubServer s, String category) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("hrStaff")) {
            JsonObject o = e.getAsJsonObject();
            boolean left = text(o, "staffState").equals("dimission");
            if (category.equals("dimission") ? left
                    : !left && (category.equals("onJob") || text(o, "jobCategory").equals(category))) {
                found.add(o);
            }
        }
        return found;
    }

    private static JsonArray staffRows(StubServer s, List<JsonObject> staff) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : staff) {
            JsonObject row = new JsonObject();
            row.add("userObj", person(s, o));
            row.addProperty("entryTime", text(o, "entryTime"));
            row.addProperty("regularTime", text(o, "regularTime"));
            row.addProperty("staffStateName", name(STATES, text(o, "staffState")));
            rows.add(row);
        }
        return rows;
    }

    // ---- reminders ----

    /** One page of a reminder's people, whose name holds nameStr. */
    private Object reminders(Call c) {
        settle(c.server);
        JsonObject in = c.json();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : remind(c.server, text(in, "jobCategoryId"))) {
            if (text(o, "name").contains(text(in, "nameStr"))) {
                found.add(o);
            }
        }
        JsonArray rows = new JsonArray();
        page(found, number(in, "page")).forEach(rows::add);
        JsonObject data = new JsonObject();
        data.add("data", rows);
        return data;
    }

    /**
     * The people a reminder names, as its rows: candidates with an interview arranged or an offer
     * accepted, people with no contract, on probation, with an anniversary or birthday in the next
     * 30 days, a contract ending in the next 60 days, or a resignation under way.
     */
    private static List<JsonObject> remind(StubServer s, String reminder) {
        List<JsonObject> rows = new ArrayList<>();
        LocalDate today = LocalDate.now();
        if (reminder.equals("awaitInterView") || reminder.equals("awaitWorkIn")) {
            for (JsonElement e : s.list("hrTalents")) {
                JsonObject o = e.getAsJsonObject();
                if (text(o, "state").equals(reminder.equals("awaitInterView") ? "安排面试" : "接受offer")) {
                    rows.add(remindRow(text(o, "id"), text(o, "name"), "", titleName(s, text(o, "positionAppliedId")),
                            "应聘：" + titleName(s, text(o, "positionAppliedId")), "", ""));
                }
            }
            return rows;
        }
        for (JsonObject o : inCategory(s, "onJob")) {
            String msg = null;
            switch (reminder) {
                case "noContract":
                    msg = text(o, "contractEnd").isEmpty() ? "未签订劳动合同" : null;
                    break;
                case "awaitRegularWorker":
                    msg = text(o, "staffState").equals("probation") ? "转正日期：" + text(o, "regularTime") : null;
                    break;
                case "workInYear": {
                    LocalDate next = next(text(o, "entryTime"), today);
                    int years = next == null ? 0 : next.getYear() - LocalDate.parse(text(o, "entryTime")).getYear();
                    msg = years > 0 && !next.isAfter(today.plusDays(30)) ? "入职" + years + "周年：" + next : null;
                    break;
                }
                case "birthday": {
                    LocalDate next = next(text(o, "birthday"), today);
                    msg = next != null && !next.isAfter(today.plusDays(30)) ? "生日：" + next : null;
                    break;
                }
                case "contractExpire": {
                    String end = text(o, "contractEnd");
                    msg = !end.isEmpty() && !LocalDate.parse(end).isBefore(today)
                            && !LocalDate.parse(end).isAfter(today.plusDays(60)) ? "合同到期：" + end : null;
                    break;
                }
                case "awaitWorkOut":
                    msg = o.has("dimission") ? "离职日期：" + text(o.getAsJsonObject("dimission"), "dimissionDate") : null;
                    break;
                default:
                    break;
            }
            if (msg != null) {
                rows.add(remindRow(text(o, "userId"), text(o, "name"), text(o, "avatarUrl"),
                        titleName(s, text(o, "titleId")), msg, text(o, "entryTime"), name(CATEGORIES, text(o, "jobCategory"))));
            }
        }
        return rows;
    }

    private static JsonObject remindRow(String id, String name, String avatar, String title, String msg,
                                        String entryTime, String jobCategory) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("name", name);
        row.addProperty("avatar", avatar);
        row.addProperty("title", title);
        row.addProperty("msg", msg);
        row.addProperty("entryTime", entryTime);
        row.addProperty("jobCategory", jobCategory);
        return row;
    }

    /** The next day, from today on, that has the month and day of the date; null without one. */
    private static LocalDate next(String date, LocalDate today) {
        if (date.isEmpty()) {
            return null;
        }
        MonthDay day = MonthDay.from(LocalDate.parse(date));
        LocalDate next = day.atYear(today.getYear());
        return next.isBefore(today) ? day.atYear(today.getYear() + 1) : next;
    }

    // ---- the profile ----

    private Object top(Call c) {
        settle(c.server);
        JsonObject o = staff(c.server, c.var("id"));
        if (o == null) {
            return refuse("人员不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", text(o, "name"));
        data.addProperty("avatarUrl", text(o, "avatarUrl"));
        data.add("staffState", named("code", text(o, "staffState"), "name", name(STATES, text(o, "staffState"))));
        data.addProperty("jobCategory", name(CATEGORIES, text(o, "jobCategory")));
        data.addProperty("department", departmentName(c.server, text(o, "departmentId")));
        data.addProperty("title", titleName(c.server, text(o, "titleId")));
        return data;
    }

    /** Every section of the profile with what its first card says, group by group. */
    private Object homePage(Call c) {
        settle(c.server);
        JsonObject o = staff(c.server, c.param("userId"));
        if (o == null) {
            return refuse("人员不存在");
        }
        JsonArray groups = new JsonArray();
        for (JsonElement g : c.server.list("hrGroups")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : g.getAsJsonArray()) {
                JsonObject section = e.getAsJsonObject();
                List<JsonArray> cards = cards(c.server, o, section);
                JsonObject item = new JsonObject();
                item.addProperty("empty", cards.isEmpty());
                item.addProperty("groupName", text(section, "groupName"));
                item.addProperty("groupId", text(section, "groupId"));
                item.addProperty("code", text(section, "code"));
                item.add("details", cards.isEmpty() ? JsonNull.INSTANCE : details(o, cards.get(0)));
                items.add(item);
            }
            groups.add(items);
        }
        return groups;
    }

    /** A card told in short: its first text as name, its first date, the other fields as lines. */
    private static JsonObject details(JsonObject o, JsonArray card) {
        JsonObject details = new JsonObject();
        details.addProperty("gender", text(o, "gender"));
        details.addProperty("birthday", text(o, "birthday"));
        details.addProperty("age", text(o, "birthday").isEmpty() ? ""
                : String.valueOf(Period.between(LocalDate.parse(text(o, "birthday")), LocalDate.now()).getYears()));
        details.addProperty("workTime", text(o, "workTime"));
        List<String> lines = new ArrayList<>();
        for (JsonElement e : card) {
            JsonObject field = e.getAsJsonObject();
            String type = text(field, "valType");
            if (type.equals("date") && !details.has("date")) {
                details.addProperty("date", text(field, "val"));
            } else if (type.equals("text") && !details.has("name")) {
                details.addProperty("name", text(field, "val"));
            } else if (type.equals("file")) {
                List<String> names = new ArrayList<>();
                field.getAsJsonArray("val").forEach(file -> names.add(text(file.getAsJsonObject(), "name")));
                lines.add(text(field, "remark") + "：" + String.join("、", names));
            } else {
                lines.add(text(field, "remark") + "：" + text(field, "val"));
            }
        }
        details.addProperty("msgString", String.join("\n", lines));
        return details;
    }

    /** The cards of one section: {groupId, userId}. */
    private Object section(Call c) {
        settle(c.server);
        JsonObject o = staff(c.server, c.param("userId"));
        JsonObject section = null;
        for (JsonElement g : c.server.list("hrGroups")) {
            for (JsonElement e : g.getAsJsonArray()) {
                if (text(e.getAsJsonObject(), "groupId").equals(c.param("groupId"))) {
                    section = e.getAsJsonObject();
                }
            }
        }
        if (o == null || section == null) {
            return refuse("人员不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonArray card : cards(c.server, o, section)) {
            JsonArray shown = new JsonArray();
            for (JsonElement e : card) {
                JsonObject field = e.getAsJsonObject().deepCopy();
                if (text(field, "valType").equals("file")) {
                    field.addProperty("val", files(c.server, field.getAsJsonArray("val")).toString());
                }
                shown.add(field);
            }
            data.add(shown);
        }
        return data;
    }

    /**
     * The cards of a section: those of the person's record for the sections that follow from it
     * (personal, job and state, contract), else the ones stored in the profile.
     */
    private static List<JsonArray> cards(StubServer s, JsonObject o, JsonObject section) {
        List<JsonArray> cards = new ArrayList<>();
        JsonArray card = new JsonArray();
        switch (text(section, "groupName")) {
            case "个人信息":
                card.add(field("姓名", text(o, "name"), "text"));
                card.add(field("性别", text(o, "gender"), "text"));
                card.add(field("出生日期", text(o, "birthday"), "date"));
                card.add(field("参加工作时间", text(o, "workTime"), "text"));
                break;
            case "在职信息":
                card.add(field("工号", text(o, "code"), "text"));
                card.add(field("部门", departmentName(s, text(o, "departmentId")), "text"));
                card.add(field("岗位", titleName(s, text(o, "titleId")), "text"));
                card.add(field("职务级别", gradeName(s, text(o, "serviceGradeId")), "text"));
                card.add(field("入职日期", text(o, "entryTime"), "date"));
                break;
            case "在职状态":
                card.add(field("状态", name(STATES, text(o, "staffState")), "text"));
                card.add(field("工作性质", name(CATEGORIES, text(o, "jobCategory")), "text"));
                card.add(field("转正日期", text(o, "regularTime"), "text"));
                break;
            case "合同信息":
                if (!text(o, "contractEnd").isEmpty()) {
                    card.add(field("合同类型", "固定期限劳动合同", "text"));
                    card.add(field("合同到期日", text(o, "contractEnd"), "date"));
                }
                break;
            default:
                JsonObject profile = o.has("profile") ? o.getAsJsonObject("profile") : new JsonObject();
                if (profile.has(text(section, "groupId"))) {
                    for (JsonElement e : profile.getAsJsonArray(text(section, "groupId"))) {
                        cards.add(e.getAsJsonArray());
                    }
                }
                return cards;
        }
        if (card.size() > 0) {
            cards.add(card);
        }
        return cards;
    }

    private static JsonObject field(String remark, String val, String type) {
        JsonObject field = new JsonObject();
        field.addProperty("remark", remark);
        field.addProperty("val", val);
        field.addProperty("valType", type);
        field.addProperty("describe", "");
        return field;
    }

    /** Stored files as the app reads them, each with the address the storage serves it at. */
    private static JsonArray files(StubServer s, JsonArray stored) {
        JsonArray files = new JsonArray();
        for (JsonElement e : stored) {
            JsonObject file = new JsonObject();
            file.addProperty("name", text(e.getAsJsonObject(), "name"));
            file.addProperty("size", e.getAsJsonObject().get("size").getAsLong());
            file.addProperty("ossUrl", "http://127.0.0.1:" + s.port() + "/" + text(e.getAsJsonObject(), "key"));
            files.add(file);
        }
        return files;
    }

    // ---- regularisation, change, resignation ----

    private Object positive(Call c) {
        settle(c.server);
        JsonObject o = staff(c.server, c.var("id"));
        if (o == null) {
            return refuse("人员不存在");
        }
        JsonObject data = post(c.server, text(o, "departmentId"), text(o, "titleId"),
                text(o, "serviceGradeId"), text(o, "supervisorId"), "name");
        data.addProperty("id", text(o, "userId"));
        data.addProperty("name", text(o, "name"));
        data.addProperty("remark", "");
        data.addProperty("regularTime", text(o, "regularTime"));
        JsonObject p = o.getAsJsonObject("positive");
        JsonObject msg = p == null ? null : post(c.server, text(p, "departmentId"), text(p, "titleId"),
                text(p, "serviceGradeId"), text(p, "supervisorId"), "name");
        if (msg != null) {
            msg.addProperty("id", text(o, "userId"));
            msg.addProperty("remark", text(p, "remark"));
            msg.addProperty("regularTime", text(p, "regularTime"));
        }
        data.add("positiveMsg", msg);
        return data;
    }

    /** Regularises someone on probation from the given date, in the department, post and level given. */
    private Object doPositive(Call c) {
        JsonObject in = c.json();
        JsonObject o = staff(c.server, text(in, "id"));
        if (o == null || !text(o, "staffState").equals("probation")) {
            return refuse("该员工不在试用期");
        }
        String[][] required = {{"department", "部门"}, {"serviceGrade", "职务级别"}, {"title", "岗位"}};
        for (String[] r : required) {
            if (!in.has(r[0]) || !in.get(r[0]).isJsonObject() || text(in.getAsJsonObject(r[0]), "id").isEmpty()) {
                return refuse(r[1] + "未填写");
            }
        }
        if (text(in, "regularTime").isEmpty()) {
            return refuse("转正日期未填写");
        }
        JsonObject p = new JsonObject();
        p.addProperty("departmentId", text(in.getAsJsonObject("department"), "id"));
        p.addProperty("titleId", text(in.getAsJsonObject("title"), "id"));
        p.addProperty("serviceGradeId", text(in.getAsJsonObject("serviceGrade"), "id"));
        p.addProperty("supervisorId", in.has("directSupervisor") && in.get("directSupervisor").isJsonObject()
                ? text(in.getAsJsonObject("directSupervisor"), "id") : text(o, "supervisorId"));
        p.addProperty("regularTime", text(in, "regularTime"));
        p.addProperty("remark", text(in, "remark"));
        o.add("positive", p);
        settle(c.server);
        return null;
    }

    /** The person's post now, and the change under way when it is of the type asked (or any, for ""). */
    private Object change(Call c) {
        settle(c.server);
        JsonObject o = staff(c.server, c.param("id"));
        if (o == null) {
            return refuse("人员不存在");
        }
        JsonObject data = post(c.server, text(o, "departmentId"), text(o, "titleId"),
                text(o, "serviceGradeId"), text(o, "supervisorId"), "name");
        data.addProperty("name", text(o, "name"));
        JsonObject p = o.getAsJsonObject("change");
        String type = c.param("changgeType") == null ? "" : c.param("changgeType");
        JsonObject msg = null;
        if (p != null && (type.isEmpty() || type.equals(text(p, "changgeType")))) {
            JsonObject to = post(c.server, text(p, "departmentId"), text(p, "titleId"),
                    text(p, "serviceGradeId"), text(p, "supervisorId"), "label");
            msg = new JsonObject();
            msg.add("newDepartment", to.get("department"));
            msg.add("newTitleId", to.get("title"));
            msg.add("newServiceGradeId", to.get("serviceGrade"));
            msg.add("newDirectSupervisorId", to.get("directSupervisor"));
            for (String key : new String[]{"changeReason", "changeReasonName", "remark", "effectiveDate", "changgeType"}) {
                msg.addProperty(key, text(p, key));
            }
        }
        data.add("userChangeMsg", msg);
        return data;
    }

    /** Records a change of post taking effect on its date; the rows left empty stay as they are. */
    private Object doChange(Call c) {
        JsonObject in = c.json();
        JsonObject o = staff(c.server, text(in, "id"));
        if (o == null || text(o, "staffState").equals("dimission")) {
            return refuse("人员不存在");
        }
        if (!CHANGE_TYPES.contains(text(in, "changgeType"))) {
            return refuse("异动类型未填写");
        }
        JsonObject reason = c.server.find("hrChangeReasons", "id", text(in, "changeReason"));
        if (reason == null) {
            return refuse("异动原因未填写");
        }
        if (text(in, "effectiveDate").isEmpty()) {
            return refuse("生效时间未填写");
        }
        JsonObject p = new JsonObject();
        p.addProperty("changgeType", text(in, "changgeType"));
        p.addProperty("changeReason", text(reason, "id"));
        p.addProperty("changeReasonName", text(reason, "name"));
        p.addProperty("effectiveDate", text(in, "effectiveDate"));
        p.addProperty("remark", text(in, "remark"));
        p.addProperty("departmentId", text(in, "newDepartment"));
        p.addProperty("titleId", text(in, "newTitleId"));
        p.addProperty("serviceGradeId", text(in, "newServiceGradeId"));
        p.addProperty("supervisorId", text(in, "newDirectSupervisorId"));
        o.add("change", p);
        settle(c.server);
        return null;
    }

    private Object dimission(Call c) {
        settle(c.server);
        JsonObject o = staff(c.server, c.var("id"));
        if (o == null) {
            return refuse("人员不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", text(o, "userId"));
        data.addProperty("name", text(o, "name"));
        data.add("dimissionMsg", o.has("dimission") ? o.get("dimission") : JsonNull.INSTANCE);
        return data;
    }

    /** Records a resignation on its date, with a reason of the second level of the reasons. */
    private Object doDimission(Call c) {
        JsonObject in = c.json();
        JsonObject o = staff(c.server, text(in, "id"));
        if (o == null || text(o, "staffState").equals("dimission")) {
            return refuse("该员工已离职");
        }
        if (text(in, "dimissionDate").isEmpty()) {
            return refuse("离职日期未填写");
        }
        if (text(in, "salaryDate").isEmpty()) {
            return refuse("薪资结算日期未填写");
        }
        String reason = null;
        for (JsonElement e : c.server.list("hrLeaveReasons")) {
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("val")) {
                if (text(v.getAsJsonObject(), "id").equals(text(in, "causeDimission"))) {
                    reason = text(v.getAsJsonObject(), "name");
                }
            }
        }
        if (reason == null) {
            return refuse("离职原因未填写");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", text(o, "userId"));
        for (String key : new String[]{"dimissionDate", "salaryDate", "insuranceDate", "causeDimission", "dimissionRemark"}) {
            p.addProperty(key, text(in, key));
        }
        p.addProperty("causeDimissionName", reason);
        o.add("dimission", p);
        settle(c.server);
        return null;
    }

    /** Withdraws an action that has not yet taken effect. */
    private static Object cancel(Call c, String id, String action, String none) {
        settle(c.server);
        JsonObject o = staff(c.server, id);
        if (o == null || !o.has(action)) {
            return refuse(none);
        }
        o.remove(action);
        return null;
    }

    /** The reasons as the pickers read them: one root whose children (or values) are the list. */
    private static JsonObject reasons(JsonArray list, String key) {
        JsonObject root = new JsonObject();
        root.add(key, list);
        JsonArray children = new JsonArray();
        children.add(root);
        JsonObject data = new JsonObject();
        data.add("children", children);
        return data;
    }

    /** Carries out the regularisations, changes and resignations whose date has come. */
    private static void settle(StubServer s) {
        String today = LocalDate.now().toString();
        for (JsonElement e : s.list("hrStaff")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject p = o.getAsJsonObject("positive");
            if (p != null && text(p, "regularTime").compareTo(today) <= 0) {
                move(o, p);
                o.addProperty("staffState", "formal");
                o.addProperty("regularTime", text(p, "regularTime"));
                o.remove("positive");
            }
            p = o.getAsJsonObject("change");
            if (p != null && text(p, "effectiveDate").compareTo(today) <= 0) {
                move(o, p);
                if (text(p, "changgeType").equals("转全职员工")) {
                    o.addProperty("jobCategory", "fullTime");
                }
                o.remove("change");
            }
            p = o.getAsJsonObject("dimission");
            if (p != null && text(p, "dimissionDate").compareTo(today) <= 0) {
                o.addProperty("staffState", "dimission");
                o.addProperty("leftDate", text(p, "dimissionDate"));
                o.remove("dimission");
            }
        }
    }

    /** Takes the department, post, level and supervisor the action names (those it names). */
    private static void move(JsonObject o, JsonObject p) {
        for (String key : new String[]{"departmentId", "titleId", "serviceGradeId", "supervisorId"}) {
            if (!text(p, key).isEmpty()) {
                o.addProperty(key, text(p, key));
            }
        }
    }

    /** {department{id,label}, title, serviceGrade, directSupervisor{id, name or label}}; null where unset. */
    private static JsonObject post(StubServer s, String department, String title, String grade,
                                   String supervisor, String nameKey) {
        JsonObject data = new JsonObject();
        JsonObject boss = staff(s, supervisor);
        data.add("department", department.isEmpty() ? JsonNull.INSTANCE
                : named("id", department, "label", departmentName(s, department)));
        data.add("title", title.isEmpty() ? JsonNull.INSTANCE : named("id", title, nameKey, titleName(s, title)));
        data.add("serviceGrade", grade.isEmpty() ? JsonNull.INSTANCE : named("id", grade, nameKey, gradeName(s, grade)));
        data.add("directSupervisor", boss == null ? JsonNull.INSTANCE : named("id", supervisor, nameKey, text(boss, "name")));
        return data;
    }

    // ---- interviews and the talent pool ----

    private Object interview(Call c) {
        JsonObject i = c.server.find("hrInterviews", "id", c.var("id"));
        if (i == null) {
            return refuse("面试不存在");
        }
        JsonObject talent = c.server.find("hrTalents", "id", text(i, "talentId"));
        JsonObject data = new JsonObject();
        data.addProperty("name", text(talent, "name"));
        data.addProperty("title", titleName(c.server, text(i, "titleId")));
        data.addProperty("interviewerDate", text(i, "date"));
        data.addProperty("meetingRoom", text(i, "meetingRoom"));
        data.addProperty("interviewerType", text(i, "type"));
        data.addProperty("createInterviewUser", text(i, "creator"));
        JsonArray interviewers = new JsonArray();
        JsonArray workflow = new JsonArray();
        for (JsonElement e : i.getAsJsonArray("workflow")) {
            JsonObject step = e.getAsJsonObject();
            JsonObject who = staff(c.server, text(step, "approver"));
            interviewers.add(named("name", text(who, "name"), "title", titleName(c.server, text(who, "titleId"))));
            interviewers.get(interviewers.size() - 1).getAsJsonObject().addProperty("avatar", text(who, "avatarUrl"));
            JsonObject row = new JsonObject();
            row.addProperty("state", text(step, "state"));
            row.addProperty("approver", text(step, "approver"));
            row.addProperty("approverName", text(who, "name"));
            row.addProperty("approverTitle", titleName(c.server, text(who, "titleId")));
            row.addProperty("approverAvatarUrl", text(who, "avatarUrl"));
            row.addProperty("approverComment", text(step, "comment"));
            row.addProperty("time", text(step, "time"));
            workflow.add(row);
        }
        data.add("interviewer", interviewers);
        data.add("workflow", workflow);
        data.add("elseMsg", i.has("elseMsg") ? i.get("elseMsg") : JsonNull.INSTANCE);
        return data;
    }

    /**
     * An interviewer's verdict (已通过 or 未通过, with a comment), or the creator's 取消面试. The
     * candidate fails with one 未通过 and passes when all have passed (awaiting the offer, when the
     * creator gave its terms).
     */
    private Object evaluate(Call c) {
        JsonObject in = c.json();
        JsonObject i = c.server.find("hrInterviews", "id", text(in, "id"));
        if (i == null || text(i, "state").equals("取消面试")) {
            return refuse("面试不存在或已取消");
        }
        JsonObject talent = c.server.find("hrTalents", "id", text(i, "talentId"));
        boolean creator = text(i, "creator").equals(c.userId);
        if (text(in, "state").equals("取消面试")) {
            if (!creator) {
                return refuse("只有面试发起人可以取消面试");
            }
            i.addProperty("state", "取消面试");
            talent.addProperty("state", "候选人");
            return null;
        }
        JsonObject mine = null;
        for (JsonElement e : i.getAsJsonArray("workflow")) {
            if (text(e.getAsJsonObject(), "approver").equals(c.userId)) {
                mine = e.getAsJsonObject();
            }
        }
        if (mine == null || !Arrays.asList("已通过", "未通过").contains(text(in, "state"))) {
            return refuse("你不是本次面试的面试官");
        }
        if (text(in, "comment").isEmpty()) {
            return refuse("请输入面试评价");
        }
        mine.addProperty("state", text(in, "state"));
        mine.addProperty("comment", text(in, "comment"));
        mine.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        if (creator && in.has("elseMsg") && in.get("elseMsg").isJsonObject()) {
            i.add("elseMsg", in.get("elseMsg"));
        }
        int passed = 0;
        for (JsonElement e : i.getAsJsonArray("workflow")) {
            String state = text(e.getAsJsonObject(), "state");
            if (state.equals("未通过")) {
                talent.addProperty("state", "面试未通过");
                return null;
            }
            passed += state.equals("已通过") ? 1 : 0;
        }
        if (passed == i.getAsJsonArray("workflow").size()) {
            talent.addProperty("state", i.has("elseMsg") ? "待接受offer" : "面试通过");
        }
        return null;
    }

    private static JsonObject talentCriteria() {
        JsonObject data = new JsonObject();
        JsonArray states = new JsonArray();
        TALENT_STATES.forEach(states::add);
        data.add("state", states);
        data.add("highestEducation", select(EDUCATIONS, false).get("select"));
        data.add("gender", select(GENDERS, false).get("select"));
        return data;
    }

    /** One page of the pool matching the conditions, and how many match. */
    private Object talents(Call c) {
        JsonObject in = c.json();
        List<String> states = new ArrayList<>();
        if (in.has("state") && in.get("state").isJsonArray()) {
            in.getAsJsonArray("state").forEach(e -> states.add(e.getAsString()));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.server.list("hrTalents")) {
            JsonObject o = e.getAsJsonObject();
            if ((states.isEmpty() || states.contains("全部") || states.contains(text(o, "state")))
                    && (text(in, "gender").isEmpty() || text(o, "gender").equals(name(GENDERS, text(in, "gender"))))
                    && (text(in, "highestEducation").isEmpty() || text(in, "highestEducation").equals(text(o, "educationId")))
                    && (text(in, "positionAppliedId").isEmpty() || text(in, "positionAppliedId").equals(text(o, "positionAppliedId")))
                    && within(text(o, "birthday"), text(in, "birthdayStart"), text(in, "birthdayEnd"))
                    && text(o, "name").contains(text(in, "name"))) {
                found.add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : page(found, number(in, "pageNumber"))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "name", "state", "phone"}) {
                row.addProperty(key, text(o, key));
            }
            row.addProperty("positionApplied", titleName(c.server, text(o, "positionAppliedId")));
            row.addProperty("highestEducation", name(EDUCATIONS, text(o, "educationId")));
            row.addProperty("age", String.valueOf(Period.between(LocalDate.parse(text(o, "birthday")), LocalDate.now()).getYears()));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", found.size());
        data.add("list", list);
        return data;
    }

    /** The address of the page where the candidate fills in the resume. */
    private Object resumeEntry(Call c) {
        if (c.server.find("hrTalents", "id", c.var("id")) == null) {
            return refuse("人才不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", "http://127.0.0.1:" + c.server.port() + "/h5/dist/view/resume/?id=" + c.var("id"));
        return data;
    }

    // ---- helpers ----

    private static StubServer.Reply refuse(String message) {
        return new StubServer.Reply(406, 406, message, message);
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private static int number(JsonObject o, String key) {
        return text(o, key).isEmpty() ? 1 : Integer.parseInt(text(o, key));
    }

    private static String name(String[][] table, String id) {
        for (String[] row : table) {
            if (row[0].equals(id)) {
                return row[1];
            }
        }
        return null;
    }

    private static JsonArray heads(String[][] table) {
        return select(table, false).getAsJsonArray("select");
    }

    /** {select: [{id, name}]}, led by 全部 (id "") when asked. */
    private static JsonObject select(String[][] table, boolean all) {
        JsonArray list = new JsonArray();
        if (all) {
            list.add(named("id", "", "name", "全部"));
        }
        for (String[] row : table) {
            list.add(named("id", row[0], "name", row[1]));
        }
        JsonObject o = new JsonObject();
        o.add("select", list);
        return o;
    }

    private static JsonObject named(String k1, String v1, String k2, String v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        o.addProperty(k2, v2);
        return o;
    }

    private static JsonObject count(String key, String[] row, int total) {
        JsonObject o = named(key, row[0], "name", row[1]);
        o.addProperty("total", total);
        return o;
    }

    private static JsonObject staff(StubServer s, String id) {
        return id == null || id.isEmpty() ? null : s.find("hrStaff", "userId", id);
    }

    /** {userId, name, avatarUrl, label (the department), title (the post)}. */
    private static JsonObject person(StubServer s, JsonObject o) {
        JsonObject p = named("userId", text(o, "userId"), "name", text(o, "name"));
        p.addProperty("avatarUrl", text(o, "avatarUrl"));
        p.addProperty("label", departmentName(s, text(o, "departmentId")));
        p.addProperty("title", titleName(s, text(o, "titleId")));
        return p;
    }

    private static String departmentName(StubServer s, String id) {
        return text(s.find("departments", "id", id), "label");
    }

    private static String titleName(StubServer s, String id) {
        return text(s.find("titles", "id", id), "name");
    }

    private static String gradeName(StubServer s, String id) {
        return text(s.find("serviceGrades", "id", id), "name");
    }

    private static boolean matches(JsonObject in, String key, JsonObject o) {
        return text(in, key).isEmpty() || text(in, key).equals(text(o, key));
    }

    /** Whether the list in the body names the value; an absent or empty list names all. */
    private static boolean oneOf(JsonObject in, String key, String value) {
        if (!in.has(key) || !in.get(key).isJsonArray() || in.getAsJsonArray(key).size() == 0) {
            return true;
        }
        for (JsonElement e : in.getAsJsonArray(key)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the date "yyyy-MM-dd" lies in the range, whose empty ends are open. */
    private static boolean within(String date, String from, String to) {
        return (from.isEmpty() || (!date.isEmpty() && date.compareTo(from) >= 0))
                && (to.isEmpty() || (!date.isEmpty() && date.compareTo(to) <= 0));
    }
}
