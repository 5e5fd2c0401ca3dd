/*
 * Part of the stand-in server (stubs/server): the endpoints of forms. One store, "applications",
 * holds every application of the eight kinds: its kind, the fields the form sent ("form"), the
 * requester, the state (待提交, 审批中, 已驳回, 已撤销, 已终止, 已通过), the workflow taken from the seed
 * "workflows" when it is submitted (approvers in order, each step 未审批 until decided), the log
 * rounds, the carbon copies and who has read them, the urge count and the payment and invoice
 * states. The approval lists (ApprovalHandler) read the same store. Each carbon copy reader gets one
 * message (MessageHandler's list) per application, made when the application is sent.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FormHandler {

    static final String APP = "/api/v1/application/";
    /** kind, path under APP, applicationName as the app reads it, code prefix. */
    static final String[][] KINDS = {
            {"askoff", "askoff", "请假申请单", "QJ"},
            {"field", "field", "外勤申请单", "WQ"},
            {"evection", "evection", "出差申请单", "CC"},
            {"overtime", "overtime", "加班申请单", "JB"},
            {"repair", "repair", "补卡申请单", "BK"},
            {"payment", "finance/payment", "付款申请单", "FK"},
            {"borMoney", "finance/borMoney", "借款申请单", "JK"},
            {"costClaim", "finance/costClaim", "费用报销申请单", "BX"}};
    static final List<String> UNSENT = Arrays.asList("待提交", "已驳回", "已撤销");

    public void register(StubServer s) {
        s.route("GET", "/api/v1/attendance/holiday", c -> c.server.list("holidays"));
        s.route("GET", "/api/v1/attendance/holiday/get/rest/{id}", this::rest);
        s.route("GET", APP + "isApprover", this::isApprover);
        s.route("GET", APP + "repair/get/lost", this::lostPunches);
        s.route("PUT", APP + "approval", this::decide);
        s.route("PUT", APP + "hurry", this::urge);
        s.route("POST", APP + "finance/payment/polishing", this::polish);
        s.route("GET", APP + "expenseCompany", c -> c.server.list("expenseCompanies"));
        s.route("GET", APP + "expenseDepartment/{id}", c -> ReceiptHandler.choose(c.server, c.var("id")));
        s.route("GET", APP + "finance/payment/get/payType", c -> c.server.list("payTypes"));
        s.route("GET", APP + "finance/payment/get/carbonCopy", c -> users(c.server, c.server.list("defaultCarbonCopy")));
        s.route("GET", APP + "finance/payment/get/fundType/{id}", c -> tree(c.server, "fundTypes", c.var("id")));
        s.route("GET", APP + "finance/payment/get/relevance/{type}/{id}", this::relevance);
        s.route("POST", APP + "finance/payment/get/relevancSearch", this::relevanceSearch);
        s.route("GET", APP + "finance/payment/relevanceContract/{id}", c -> contracts(c, c.var("id"), null));
        s.route("POST", APP + "finance/payment/relevanceContractSearch", c -> contracts(c, null, c.param("msg")));
        s.route("GET", APP + "finance/borMoney/get/getList/?", this::loans);
        s.route("GET", "/api/v1/engineeringProject/relevanceProject/{id}/finance", this::projects);
        for (String[] kind : KINDS) {
            String base = APP + kind[1];
            s.route("POST", base + "/submit/pre", c -> save(c, kind, null, false));
            s.route("POST", base + "/submit/already", c -> save(c, kind, null, true));
            s.route("PUT", base + "/update/pre", c -> save(c, kind, c.param("applicationId"), false));
            s.route("PUT", base + "/update/already", c -> save(c, kind, c.param("applicationId"), true));
            s.route("GET", base + "/get/workflow/?", c -> steps(c.server, kind[0], c.userId));
            s.route("GET", base + "/{id}", c -> {
                JsonObject app = c.server.find("applications", "id", c.var("id"));
                if (app == null) {
                    return StubServer.fail(404, "申请单不存在");
                }
                // A carbon copy counts as read once its receiver opens the application.
                JsonPrimitive me = new JsonPrimitive(c.userId);
                if (array(app.getAsJsonObject("form"), "carbonCopy").contains(me) && !array(app, "copyRead").contains(me)) {
                    app.add("copyRead", array(app, "copyRead"));
                    app.getAsJsonArray("copyRead").add(me);
                }
                return detail(c.server, app, c.userId);
            });
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A member object, or null when absent or null (the app sends nulls). */
    static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The texts of an array member, none when it is absent or not an array. */
    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(o, key)) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** A user as the pickers and the carbon copy lists read it. */
    static JsonObject person(StubServer s, String userId) {
        JsonObject u = StartHandler.profile(s.find("users", "userId", userId));
        if (u != null) {
            JsonArray parents = new JsonArray();
            parents.add(MessageHandler.ROOT);
            for (JsonObject d = s.find("departments", "id", text(u, "departmentId")); d != null;
                 d = s.find("departments", "id", text(d, "parentId"))) {
                parents.add(text(d, "id"));
            }
            u.add("allparent", parents);
        }
        return u;
    }

    static JsonArray users(StubServer s, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject u = person(s, id.getAsString());
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    /** The workflow of a kind for a requester: the seed's approvers in order, the requester left out. */
    static JsonArray steps(StubServer s, String kind, String requester) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.state.getAsJsonObject("workflows").getAsJsonArray(kind)) {
            JsonObject seed = e.getAsJsonObject();
            if (text(seed, "approver").equals(requester)) {
                continue;
            }
            JsonObject step = entry(s, text(seed, "approver"), "未审批", "未审批", "");
            if (seed.has("approverTitle")) {
                step.add("approverTitle", seed.get("approverTitle"));
            }
            step.addProperty("audit", seed.has("audit") && seed.get("audit").getAsBoolean());
            step.addProperty("end", seed.has("end") && seed.get("end").getAsBoolean());
            out.add(step);
        }
        return out;
    }

    /** One workflow step or log entry. */
    static JsonObject entry(StubServer s, String userId, String state, String stateText, String comment) {
        JsonObject u = s.find("users", "userId", userId);
        JsonObject e = new JsonObject();
        e.addProperty("approver", userId);
        e.addProperty("approverName", text(u, "name"));
        e.addProperty("approverTitle", text(u, "title"));
        e.addProperty("approverAvatarUrl", text(u, "avatarUrl"));
        e.addProperty("approverComment", comment == null ? "" : comment);
        e.addProperty("state", state);
        e.addProperty("stateText", stateText);
        e.addProperty("time", "未审批".equals(state) ? "" : now());
        return e;
    }

    /** The first step still 未审批, or null. */
    static JsonObject pending(JsonObject app) {
        for (JsonElement e : array(app, "workflow")) {
            if ("未审批".equals(text(e.getAsJsonObject(), "state"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static void log(JsonObject app, JsonObject entry) {
        JsonArray rounds = array(app, "workflowLog");
        rounds.get(rounds.size() - 1).getAsJsonArray().add(entry);
    }

    private Object save(Call c, String[] kind, String id, boolean submit) {
        StubServer s = c.server;
        JsonObject form = c.json();
        form.remove("applicationId");
        JsonObject app;
        if (id == null) {
            app = new JsonObject();
            int n = s.nextId("applications", "id");
            app.addProperty("id", String.valueOf(n));
            app.addProperty("commonId", "c" + n);
            app.addProperty("kind", kind[0]);
            app.addProperty("applicationName", kind[2]);
            app.addProperty("code", kind[3] + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", n));
            app.addProperty("requesterUserId", c.userId);
            app.addProperty("createAt", now());
            app.addProperty("state", "待提交");
            app.add("workflow", new JsonArray());
            app.add("workflowLog", new JsonArray());
        } else {
            app = s.find("applications", "id", id);
            if (app == null) {
                return StubServer.fail(404, "申请单不存在");
            }
            if (!c.userId.equals(text(app, "requesterUserId"))
                    || !(submit ? UNSENT.contains(text(app, "state")) : "待提交".equals(text(app, "state")))) {
                return StubServer.fail(403, "没有操作权限");
            }
        }
        if (submit && duplicate(s, kind[0], form, c.userId, text(app, "id"))) {
            return StubServer.fail(511, "不允许重复申请");
        }
        app.add("form", form);
        if (submit) {
            app.addProperty("state", "审批中");
            app.addProperty("requestDate", now());
            app.addProperty("hurry", 0);
            app.add("workflow", steps(s, kind[0], c.userId));
            app.add("copyRead", new JsonArray());
            JsonArray round = new JsonArray();
            round.add(entry(s, c.userId, "已提交", "发起申请", ""));
            if (!app.has("workflowLog")) {
                app.add("workflowLog", new JsonArray());
            }
            app.getAsJsonArray("workflowLog").add(round);
            if (pending(app) == null) {
                app.addProperty("state", "已通过");
            }
        }
        if (id == null) {
            s.list("applications").add(app);
        }
        if (submit) {
            for (String reader : strings(form, "carbonCopy")) {
                copyMessage(s, app, reader);
            }
        }
        return detail(s, app, c.userId);
    }

    /** 511: the same field day and hours, or overtime hours, already asked for; or the same finance form again. */
    private boolean duplicate(StubServer s, String kind, JsonObject form, String userId, String id) {
        for (JsonElement e : s.list("applications")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("id").getAsString().equals(id) || !kind.equals(text(other, "kind"))
                    || !userId.equals(text(other, "requesterUserId"))
                    || !Arrays.asList("审批中", "已通过").contains(text(other, "state"))) {
                continue;
            }
            JsonObject was = other.getAsJsonObject("form");
            if ("field".equals(kind) && text(was, "day").equals(text(form, "day"))
                    && text(was, "startTime").compareTo(text(form, "endTime")) < 0
                    && text(form, "startTime").compareTo(text(was, "endTime")) < 0) {
                return true;
            }
            if ("overtime".equals(kind) && text(was, "startTime").compareTo(text(form, "endTime")) < 0
                    && text(form, "startTime").compareTo(text(was, "endTime")) < 0) {
                return true;
            }
            if (Arrays.asList("payment", "borMoney", "costClaim").contains(kind) && was.equals(form)) {
                return true;
            }
        }
        return false;
    }

    static String url(StubServer s, String key) {
        return "http://127.0.0.1:" + s.port() + "/" + key;
    }

    /** Stored object keys out as addresses (under name) and as keys (under name + "FileName"). */
    static void files(StubServer s, JsonObject out, String from, String name) {
        JsonArray keys = array(out, from);
        JsonArray urls = new JsonArray();
        for (JsonElement k : keys) {
            if (k.isJsonObject()) {
                JsonObject file = k.getAsJsonObject().deepCopy();
                file.addProperty("file", url(s, text(file, "file")));
                urls.add(file);
            } else {
                urls.add(url(s, k.getAsString()));
            }
        }
        out.remove(from);
        out.add(name, urls);
        out.add(name + "FileName", keys);
    }

    /** An application as its detail screen and its form read it. */
    static JsonObject detail(StubServer s, JsonObject app, String viewer) {
        JsonObject out = app.has("form") ? app.getAsJsonObject("form").deepCopy() : new JsonObject();
        for (String key : new String[]{"id", "commonId", "code", "state", "requesterUserId", "createAt",
                "requestDate", "workflow", "workflowLog", "payTime", "remitType"}) {
            if (app.has(key)) {
                out.add(key, app.get(key));
            }
        }
        JsonObject requester = s.find("users", "userId", text(app, "requesterUserId"));
        out.addProperty("requester", text(requester, "name"));
        out.addProperty("department", text(requester, "department"));
        out.addProperty("title", text(requester, "title"));
        out.addProperty("requestAt", text(app, "requestDate"));
        int hurry = app.has("hurry") ? app.get("hurry").getAsInt() : 0;
        out.addProperty("hurry", hurry > 0 ? String.valueOf(hurry) : "");
        out.add("carbonCopyList", users(s, array(out, "carbonCopy")));
        JsonObject step = "审批中".equals(text(app, "state")) ? pending(app) : null;
        out.addProperty("audit", step != null && step.get("audit").getAsBoolean() && viewer.equals(text(step, "approver")));
        out.addProperty("end", step != null && step.get("end").getAsBoolean());
        String ticket = text(app, "ticket");
        out.addProperty("replenish", "need".equals(ticket) && viewer.equals(text(app, "requesterUserId")));
        out.addProperty("replenishBack", "review".equals(ticket) && viewer.equals(reviewer(s, app)));
        switch (text(app, "kind")) {
            case "askoff":
                JsonObject holiday = s.find("holidays", "id", text(out, "holiday"));
                out.add("holiday", holiday);
                out.addProperty("holidayTypeName", text(holiday, "name"));
                JsonObject agent = person(s, text(out, "agentUserId"));
                if (agent != null) {
                    agent.add("id", agent.get("userId"));
                }
                out.add("agentUser", agent);
                files(s, out, "attachments", "attachments");
                break;
            case "field":
                out.add("fieldDate", out.get("day"));
                break;
            case "overtime":
                out.add("allUsersList", users(s, array(out, "allUsers")));
                break;
            case "repair":
                JsonObject lost = s.find("lostPunches", "text", text(object(out, "arrange"), "text"));
                out.addProperty("repairDate", text(lost, "date"));
                out.addProperty("repairArrange", text(lost, "arrange"));
                files(s, out, "attachments", "attachments");
                break;
            case "costClaim":
                // The claim sends its company and department as ids, under the keys of their names.
                out.addProperty("expenseCompanyId", text(out, "expenseCompany"));
                out.addProperty("expenseDepartmentId", text(out, "expenseDepartment"));
                out.add("photos", out.has("photo") ? out.get("photo") : new JsonArray());
                double sum = 0;
                for (JsonElement line : array(out, "costDetail")) {
                    sum += Double.parseDouble(text(line.getAsJsonObject(), "sum").isEmpty() ? "0" : text(line.getAsJsonObject(), "sum"));
                }
                out.addProperty("costDetailSum", money(sum));
                out.addProperty("costDetailSumBig", capitals(sum));
                // fall through: the finance forms
            case "payment":
                // The payment sends them as ids only.
                out.addProperty("expenseCompany", text(s.find("expenseCompanies", "id", text(out, "expenseCompanyId")), "name"));
                out.addProperty("expenseDepartment", text(s.find("departments", "id", text(out, "expenseDepartmentId")), "label"));
                // fall through
            case "borMoney":
                // The finance forms always carry their links, empty when none was chosen.
                for (String key : new String[]{"supplier", "relevanceProject", "relevanceTask"}) {
                    if (!out.has(key) || out.get(key).isJsonNull()) {
                        out.add(key, new JsonObject());
                    }
                }
                for (String key : new String[]{"relevanceApproval", "relevanceContract"}) {
                    out.add(key, array(out, key));
                }
                JsonObject company = s.find("expenseCompanies", "id", text(out, "applyCompanyId"));
                out.addProperty("applyCompany", text(company, "name"));
                out.addProperty("applyDepartment", text(s.find("departments", "id", text(out, "applyDepartmentId")), "label"));
                if (out.has("borMoneySum")) {
                    out.addProperty("borMoneySumCapitals", capitals(Double.parseDouble(text(out, "borMoneySum"))));
                }
                files(s, out, "photos", "photos");
                files(s, out, "attachments", "attachments");
                break;
            default:
                break;
        }
        return out;
    }

    static String money(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** An amount in capital numerals, as finance writes it: 1500 gives 壹仟伍佰元整. */
    static String capitals(double value) {
        String digits = "零壹贰叁肆伍陆柒捌玖";
        String[] units = {"", "拾", "佰", "仟"};
        String[] groups = {"元", "万", "亿"};
        long fen = Math.round(value * 100);
        String yuan = String.valueOf(fen / 100);
        StringBuilder out = new StringBuilder();
        boolean zero = false;
        boolean inGroup = false;
        for (int i = 0; i < yuan.length(); i++) {
            int n = yuan.charAt(i) - '0';
            int pos = yuan.length() - 1 - i;
            if (n == 0) {
                zero = out.length() > 0;
            } else {
                out.append(zero ? "零" : "").append(digits.charAt(n)).append(units[pos % 4]);
                zero = false;
                inGroup = true;
            }
            if (pos % 4 == 0 && (inGroup || pos == 0)) {
                out.append(out.length() == 0 ? "零" : "").append(groups[pos / 4]);
                inGroup = false;
            }
        }
        long jiao = fen / 10 % 10;
        long cent = fen % 10;
        if (jiao == 0 && cent == 0) {
            return out.append("整").toString();
        }
        out.append(jiao > 0 ? digits.charAt((int) jiao) + "角" : "零");
        return cent > 0 ? out.append(digits.charAt((int) cent)).append("分").toString() : out.toString();
    }

    /** Who checks supplemented invoices: the approver of the audit step, else the last approver. */
    static String reviewer(StubServer s, JsonObject app) {
        String who = "";
        for (JsonElement e : array(app, "workflow")) {
            JsonObject step = e.getAsJsonObject();
            if (who.isEmpty() || step.get("audit").getAsBoolean()) {
                who = text(step, "approver");
            }
            if (step.get("audit").getAsBoolean()) {
                break;
            }
        }
        return who;
    }

    /** The reply of a decision: the approval message the lists and the to-do page drop. */
    static JsonObject message(JsonObject app) {
        JsonObject content = new JsonObject();
        content.add("applicationId", app.get("id"));
        content.add("commonId", app.get("commonId"));
        content.add("applicationName", app.get("applicationName"));
        content.add("applicationState", app.get("state"));
        JsonObject m = new JsonObject();
        m.addProperty("messageId", "approve-" + text(app, "commonId"));
        m.addProperty("messageType", "approve");
        m.add("messageContent", content);
        m.addProperty("messageDate", now());
        return m;
    }

    /** Whether the message is a carbon copy of the application. */
    private static boolean copyOf(JsonObject m, JsonObject app) {
        return "approve_carboncopy".equals(text(m, "messageType"))
                && text(app, "id").equals(text(object(m, "messageContent"), "applicationId"));
    }

    /** The carbon-copy message of an application to a reader, made when there is none yet. */
    static JsonObject copyMessage(StubServer s, JsonObject app, String reader) {
        for (JsonElement e : s.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (copyOf(m, app) && StubServer.contains(m.getAsJsonArray("to"), reader)) {
                return m;
            }
        }
        JsonObject row = ApprovalHandler.row(s, app);
        JsonObject content = new JsonObject();
        content.add("type", app.get("applicationName"));
        content.addProperty("title", text(row, "requester") + "的" + text(app, "applicationName"));
        JsonObject text = new JsonObject();
        text.add("text", row.get("sketch"));
        content.add("content", text);
        content.addProperty("hurry", false);
        content.addProperty("hurryContent", "");
        content.add("applicationId", app.get("id"));
        content.add("commonId", app.get("commonId"));
        content.add("applicationState", app.get("state"));
        JsonObject m = new JsonObject();
        m.addProperty("messageId", "copy-" + text(app, "commonId") + "-" + reader);
        m.addProperty("messageType", "approve_carboncopy");
        m.addProperty("messageDate", now());
        m.add("messageTags", StubServer.array(Arrays.asList("抄送")));
        m.add("to", StubServer.array(Arrays.asList(reader)));
        m.add("readBy", new JsonArray());
        m.add("messageContent", content);
        s.list("messages").add(m);
        return m;
    }

    private Object decide(Call c) {
        StubServer s = c.server;
        JsonObject app = s.find("applications", "commonId", c.param("applicationId"));
        if (app == null) {
            return StubServer.fail(404, "申请单不存在");
        }
        String decision = c.param("decision");
        String comment = c.param("comment");
        String state = text(app, "state");
        boolean mine = c.userId.equals(text(app, "requesterUserId"));
        JsonObject step = "审批中".equals(state) ? pending(app) : null;
        boolean myTurn = step != null && c.userId.equals(text(step, "approver"));
        boolean checking = "review".equals(text(app, "ticket")) && c.userId.equals(reviewer(s, app));
        if (Arrays.asList("reject", "stop", "rollback").contains(decision) && (comment == null || comment.trim().isEmpty())) {
            return StubServer.fail(400, "请填写原因");
        }
        if ("revocation".equals(decision) && mine && ("审批中".equals(state) || "已驳回".equals(state))) {
            app.addProperty("state", "已撤销");
            log(app, entry(s, c.userId, "已撤销", "撤销申请", comment));
        } else if ("delete".equals(decision) && mine && Arrays.asList("待提交", "已撤销", "已终止").contains(state)) {
            s.list("applications").remove(app);
            // The messages of its carbon copies go with it.
            JsonArray messages = s.list("messages");
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject m = messages.get(i).getAsJsonObject();
                if (copyOf(m, app)) {
                    messages.remove(i);
                }
            }
        } else if (("approved".equals(decision) || "rollback".equals(decision)) && checking) {
            app.addProperty("ticket", "approved".equals(decision) ? "done" : "need");
            log(app, entry(s, c.userId, "approved".equals(decision) ? "已通过" : "已驳回",
                    "approved".equals(decision) ? "同意补票" : "回退补票", comment));
        } else if (Arrays.asList("approved", "audit", "pass").contains(decision) && myTurn) {
            JsonObject form = app.getAsJsonObject("form");
            if ("audit".equals(decision) && c.param("fundTypeId") != null && !c.param("fundTypeId").isEmpty()) {
                form.addProperty("fundTypeId", c.param("fundTypeId"));
                form.addProperty("fundType", text(fundType(s, c.param("fundTypeId")), "name"));
            }
            if ("audit".equals(decision) && c.body.trim().startsWith("{") && c.json().has("costDetail")) {
                form.add("costDetail", c.json().get("costDetail"));
            }
            if ("pass".equals(decision)) {
                app.addProperty("payTime", c.param("payTime"));
                app.addProperty("remitType", c.param("remitType"));
            }
            decideStep(s, app, step, "已通过", "pass".equals(decision) ? "打款确认" : "同意", comment);
            if (pending(app) == null) {
                app.addProperty("state", "已通过");
                if ("payment".equals(text(app, "kind")) && form.has("isComplete") && !form.get("isComplete").getAsBoolean()) {
                    app.addProperty("ticket", "need");
                }
            }
        } else if (("reject".equals(decision) || "stop".equals(decision)) && myTurn) {
            String to = "reject".equals(decision) ? "已驳回" : "已终止";
            decideStep(s, app, step, to, "reject".equals(decision) ? "驳回" : "终止", comment);
            app.addProperty("state", to);
        } else {
            return StubServer.fail(403, "没有操作权限");
        }
        return message(app);
    }

    private static void decideStep(StubServer s, JsonObject app, JsonObject step, String state, String stateText, String comment) {
        JsonObject done = entry(s, text(step, "approver"), state, stateText, comment);
        done.addProperty("approverTitle", text(step, "approverTitle"));
        for (String key : new String[]{"state", "stateText", "approverComment", "time"}) {
            step.add(key, done.get(key));
        }
        log(app, done);
        JsonArray handled = array(app, "handled");
        if (!handled.contains(new JsonPrimitive(text(step, "approver")))) {
            handled.add(text(step, "approver"));
        }
        app.add("handled", handled);
    }

    private Object urge(Call c) {
        JsonObject app = c.server.find("applications", "commonId", c.param("commonId"));
        if (app == null || !c.userId.equals(text(app, "requesterUserId"))) {
            return StubServer.fail(403, "没有操作权限");
        }
        if (!"审批中".equals(text(app, "state"))) {
            return new StubServer.Reply(406, 406, "fail", "该申请已不在审批中，无需催办");
        }
        app.addProperty("hurry", app.get("hurry").getAsInt() + 1);
        app.addProperty("hurryContent", c.param("hurryContent"));
        return text(app, "hurry");
    }

    /** The requester sends the missing invoices of a paid payment; the reviewer checks them next. */
    private Object polish(Call c) {
        JsonObject ticket = c.json();
        JsonObject app = c.server.find("applications", "commonId", text(ticket, "commonId"));
        if (app == null || !c.userId.equals(text(app, "requesterUserId")) || !"need".equals(text(app, "ticket"))) {
            return StubServer.fail(403, "没有操作权限");
        }
        JsonObject form = app.getAsJsonObject("form");
        form.add("photos", array(ticket, "photos"));
        JsonArray files = new JsonArray();
        for (JsonElement e : array(ticket, "attachments")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("name", text(f, "fileName"));
            a.addProperty("size", text(f, "fileSize"));
            a.addProperty("file", text(f, "ossPath"));
            files.add(a);
        }
        form.add("attachments", files);
        app.addProperty("ticket", "review");
        log(app, entry(c.server, c.userId, "已提交", "补充发票", ""));
        return null;
    }

    /** The balance of a leave type: the seed's balance less the days asked for and granted. */
    private Object rest(Call c) {
        JsonObject holiday = c.server.find("holidays", "id", c.var("id"));
        if (holiday == null) {
            return StubServer.fail(404, "假期不存在");
        }
        double rest = 0;
        for (JsonElement e : c.server.list("holidayBalances")) {
            JsonObject b = e.getAsJsonObject();
            if (c.userId.equals(text(b, "userId")) && c.var("id").equals(text(b, "holidayId"))) {
                rest += b.get("balance").getAsDouble();
            }
        }
        for (JsonElement e : c.server.list("applications")) {
            JsonObject app = e.getAsJsonObject();
            if ("askoff".equals(text(app, "kind")) && c.userId.equals(text(app, "requesterUserId"))
                    && Arrays.asList("审批中", "已通过").contains(text(app, "state"))
                    && c.var("id").equals(text(app.getAsJsonObject("form"), "holiday"))) {
                rest -= Double.parseDouble(text(app.getAsJsonObject("form"), "durationTimes"));
            }
        }
        JsonObject out = holiday.deepCopy();
        out.addProperty("rest", money(Math.max(rest, 0)));
        return out;
    }

    private Object isApprover(Call c) {
        boolean approver = false;
        for (Map.Entry<String, JsonElement> kind : c.server.state.getAsJsonObject("workflows").entrySet()) {
            for (JsonElement step : kind.getValue().getAsJsonArray()) {
                approver |= c.userId.equals(text(step.getAsJsonObject(), "approver"));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("approver", approver);
        return out;
    }

    /** The user's shifts without a punch that no pending or granted fix covers. */
    private Object lostPunches(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.server.list("lostPunches")) {
            JsonObject lost = e.getAsJsonObject();
            boolean fixed = false;
            for (JsonElement a : c.server.list("applications")) {
                JsonObject app = a.getAsJsonObject();
                fixed |= "repair".equals(text(app, "kind")) && Arrays.asList("审批中", "已通过").contains(text(app, "state"))
                        && text(lost, "text").equals(text(object(app.getAsJsonObject("form"), "arrange"), "text"));
            }
            if (c.userId.equals(text(lost, "userId")) && !fixed) {
                JsonObject t = new JsonObject();
                t.add("text", lost.get("text"));
                out.add(t);
            }
        }
        return out;
    }

    static JsonObject fundType(StubServer s, String id) {
        for (JsonElement e : s.list("fundTypes")) {
            if (id.equals(text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A picker's level of a seed list (fund types, suppliers, contracts): the folders right under
     * the folder ("all": the top) and its other entries, each with the number of entries under it.
     */
    static JsonObject tree(StubServer s, String list, String parent) {
        JsonArray folders = new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonElement e : s.list(list)) {
            JsonObject t = e.getAsJsonObject();
            if (parent.equals(text(t, "parentId"))) {
                JsonObject item = t.deepCopy();
                int count = 0;
                for (JsonElement x : s.list(list)) {
                    count += text(t, "id").equals(text(x.getAsJsonObject(), "parentId")) ? 1 : 0;
                }
                item.addProperty("amount", String.valueOf(count));
                (t.has("folder") ? folders : items).add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("Organize", folders);
        out.add("enumValue", items);
        return out;
    }

    /** The applications the user may link to a finance form: granted ones the user sent or handled. */
    static List<JsonObject> linkable(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("applications")) {
            JsonObject app = e.getAsJsonObject();
            if ("已通过".equals(text(app, "state")) && (ApprovalHandler.mine(app, userId) || ApprovalHandler.handledBy(app, userId))) {
                JsonObject link = ApprovalHandler.row(s, app);
                link.add("name", app.get("applicationName"));
                link.addProperty("kind", text(app, "kind"));
                out.add(link);
            }
        }
        return out;
    }

    /** The user's tasks as links: those the user carries out or asked for. */
    static List<JsonObject> tasks(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.server.list("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (c.userId.equals(text(object(task, "executeUser"), "userId")) || c.userId.equals(text(object(task, "requestUser"), "userId"))) {
                JsonObject link = new JsonObject();
                link.add("id", task.get("id"));
                link.add("name", task.get("title"));
                out.add(link);
            }
        }
        return out;
    }

    /**
     * A level of the link pickers: approvals in one folder per kind, the tasks (all at the top),
     * or the suppliers and contracts of their seed lists.
     */
    private Object relevance(Call c) {
        String id = c.var("id");
        JsonObject out = new JsonObject();
        JsonArray folders = new JsonArray();
        JsonArray items = new JsonArray();
        out.add("Organize", folders);
        out.add("enumValue", items);
        switch (c.var("type")) {
            case "relevanceApprove":
                List<JsonObject> links = linkable(c.server, c.userId);
                for (String[] kind : KINDS) {
                    int count = 0;
                    for (JsonObject link : links) {
                        if (kind[0].equals(text(link, "kind"))) {
                            count++;
                            if (kind[0].equals(id)) {
                                items.add(link);
                            }
                        }
                    }
                    if ("all".equals(id) && count > 0) {
                        JsonObject folder = new JsonObject();
                        folder.addProperty("id", kind[0]);
                        folder.addProperty("name", kind[2]);
                        folder.addProperty("amount", String.valueOf(count));
                        folders.add(folder);
                    }
                }
                return out;
            case "relevanceTask":
                if ("all".equals(id)) {
                    tasks(c).forEach(items::add);
                }
                return out;
            case "supplier":
                return tree(c.server, "suppliers", id);
            case "relevanceContract":
                return tree(c.server, "contracts", id);
            default:
                return StubServer.fail(404, "没有这类关联");
        }
    }

    /** Links of a kind whose name (an approval's also its code, requester or summary) holds the text. */
    private Object relevanceSearch(Call c) {
        String name = c.param("name");
        List<JsonObject> found = new ArrayList<>();
        switch (c.param("type")) {
            case "relevanceApprove":
                found = linkable(c.server, c.userId);
                break;
            case "relevanceTask":
                found = tasks(c);
                break;
            case "supplier":
                for (JsonElement e : c.server.list("suppliers")) {
                    if (!e.getAsJsonObject().has("folder")) {
                        found.add(e.getAsJsonObject());
                    }
                }
                break;
            default:
                return StubServer.fail(404, "没有这类关联");
        }
        JsonArray out = new JsonArray();
        for (JsonObject link : found) {
            for (String key : new String[]{"name", "code", "requester", "sketch"}) {
                if (text(link, key).contains(name)) {
                    out.add(link);
                    break;
                }
            }
        }
        return out;
    }

    /** The contracts of a kind of the seed list, or those whose name or number holds the text, each with its page. */
    private Object contracts(Call c, String kind, String search) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.server.list("contracts")) {
            JsonObject contract = e.getAsJsonObject().deepCopy();
            if (contract.has("code") && (kind != null ? kind.equals(text(contract, "parentId"))
                    : (text(contract, "name") + " " + text(contract, "code")).contains(search))) {
                contract.addProperty("url", url(c.server, "h5/dist/view/contract/?id=" + text(contract, "id")));
                out.add(contract);
            }
        }
        return out;
    }

    /** Finance projects under a project ("all": the top ones), with the number of their sub-projects. */
    private Object projects(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.server.list("financeProjects")) {
            JsonObject p = e.getAsJsonObject();
            if (c.var("id").equals(text(p, "parentId"))) {
                JsonObject item = p.deepCopy();
                int count = 0;
                for (JsonElement x : c.server.list("financeProjects")) {
                    count += text(p, "id").equals(text(x.getAsJsonObject(), "parentId")) ? 1 : 0;
                }
                item.addProperty("count", count);
                out.add(item);
            }
        }
        return out;
    }

    /** The user's paid loans that no expense claim offsets yet. */
    private Object loans(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.server.list("applications")) {
            JsonObject loan = e.getAsJsonObject();
            if (!"borMoney".equals(text(loan, "kind")) || !"已通过".equals(text(loan, "state"))
                    || !c.userId.equals(text(loan, "requesterUserId"))) {
                continue;
            }
            boolean offset = false;
            for (JsonElement x : c.server.list("applications")) {
                JsonObject claim = x.getAsJsonObject();
                offset |= "costClaim".equals(text(claim, "kind")) && !"待提交".equals(text(claim, "state"))
                        && !"已撤销".equals(text(claim, "state"))
                        && text(loan, "id").equals(text(object(claim.getAsJsonObject("form"), "borMoneyObj"), "borMoneyId"));
            }
            if (!offset) {
                JsonObject item = new JsonObject();
                item.add("id", loan.get("id"));
                item.add("code", loan.get("code"));
                item.add("borMoneySum", loan.getAsJsonObject("form").get("borMoneySum"));
                item.add("borMoneyType", loan.getAsJsonObject("form").get("borMoneyType"));
                item.add("requestAt", loan.get("requestDate"));
                out.add(item);
            }
        }
        return out;
    }
}
