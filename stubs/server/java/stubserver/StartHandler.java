/*
 * Part of the stand-in server (stubs/server): the endpoints of the app's start — sign-in, the remote
 * configuration, the update check, the birthday greeting, the work-log reminder, the punch reminders
 * of a day and the check for an asset inventory the user carries out that day.
 */
package stubserver;

import static stubserver.FormHandler.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StartHandler {

    public void register(StubServer s) {
        s.open("POST", "/api/v1/login/login", this::login);
        s.open("GET", "/api/v1/system/config", this::config);
        s.route("POST", "/api/v1/application/update/getUpdate", this::update);
        s.route("POST", "/api/v1/users/isBirthDay", c -> isBirthday(c.user(), today()));
        s.route("GET", "/api/v1/workLog/get/getCommitWorkOver", c -> logNotice(c, today()));
        s.route("POST", "/api/v1/workLog/post/noticeCommit", c -> logNotice(c, c.param("messageDate")));
        s.route("GET", "/api/v1/users/{userId}", c -> profile(c.server.find("users", "userId", c.var("userId"))));
        s.route("GET", "/api/v1/attendance/remind/schedule/{date}", this::remindSchedule);
        s.route("GET", "/api/v1/property/judgePropertyExist/{date}", this::propertyCheck);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A user as the app reads it: the stored record without its password. */
    static JsonObject profile(JsonObject user) {
        if (user == null) {
            return null;
        }
        JsonObject out = StubServer.copy(user);
        out.remove("password");
        return out;
    }

    private Object login(Call c) {
        JsonObject user = c.server.find("users", "phone", c.param("phone"));
        if (user == null || !user.get("password").getAsString().equals(c.param("password"))) {
            return StubServer.fail(403, "账号或密码错误");
        }
        JsonObject data = profile(user);
        data.addProperty("token", c.server.signIn(user.get("userId").getAsString()));
        return data;
    }

    private Object config(Call c) throws Exception {
        JsonObject serverInfo = StubServer.copy(c.server.state.getAsJsonObject("serverInfo"));
        serverInfo.addProperty("server", "http://127.0.0.1");
        serverInfo.addProperty("serverPort", String.valueOf(c.server.port()));
        // The printers' MQTT broker (PrinterHandler); the app connects to tcp://<mqttServer>:<mqttMobilePort>.
        serverInfo.addProperty("mqttServer", "127.0.0.1");
        serverInfo.addProperty("mqttMobilePort", String.valueOf(PrinterHandler.mqttPort()));
        JsonObject settings = new JsonObject();
        settings.add("app", c.server.state.get("app"));
        JsonObject data = new JsonObject();
        data.add("serverInfo", serverInfo);
        data.add("interfaceSettings", settings);
        // The oss block travels AES-encrypted (ECB, PKCS5) with the MD5 hex of envIdentifier as key.
        String key = md5(serverInfo.get("envIdentifier").getAsString());
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // The OSS SDK keeps only scheme, host and port of the endpoint region + ".aliyuncs.com" (the
        // slash makes the rest a path). A host name (an IP needs SDK settings the app doesn't make)
        // outside aliyuncs.com is taken as the bucket's own domain: objects go to /key, stored here.
        JsonObject ossBlock = StubServer.copy(c.server.state.getAsJsonObject("oss"));
        ossBlock.getAsJsonObject("client").addProperty("region", "http://localhost:" + c.server.port() + "/");
        byte[] oss = cipher.doFinal(ossBlock.toString().getBytes(StandardCharsets.UTF_8));
        data.addProperty("oss", Base64.getEncoder().encodeToString(oss));
        return data;
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** "0" when the app's version is the newest; else the stored kind: "1" may wait, "2" must update. */
    private Object update(Call c) {
        JsonObject newest = StubServer.copy(c.server.state.getAsJsonObject("appVersion"));
        newest.addProperty("updateUrl", "http://127.0.0.1:" + c.server.port() + newest.get("updateUrl").getAsString());
        if (compare(c.param("version"), newest.get("version").getAsString()) >= 0) {
            newest.addProperty("update", "0");
        }
        return newest;
    }

    private static int compare(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private Object isBirthday(JsonObject user, String day) {
        JsonElement birthday = user.get("birthday");
        return birthday != null && birthday.getAsString().endsWith(day.substring(4));
    }

    /** Reminds the user when no submitted work log of theirs is stored for the day (a revoked one is "pre"). */
    private Object logNotice(Call c, String day) {
        boolean committed = false;
        for (JsonElement e : c.server.list("workLogs")) {
            JsonObject log = e.getAsJsonObject();
            committed |= c.userId.equals(log.get("userId").getAsString()) && day.equals(log.get("date").getAsString())
                    && !"pre".equals(log.has("state") ? log.get("state").getAsString() : "");
        }
        JsonObject data = new JsonObject();
        data.addProperty("notice", !committed);
        data.addProperty("msg", committed ? "" : day + "的工作日志还未提交");
        return data;
    }

    /** The user's punch reminders, at their clock times on the day asked for. */
    private Object remindSchedule(Call c) {
        String day = c.var("date");
        if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return StubServer.fail(500, "日期格式错误");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : c.server.list("punchReminders")) {
            JsonObject r = e.getAsJsonObject();
            if (c.userId.equals(r.get("userId").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("title", r.get("title"));
                item.add("remark", r.get("remark"));
                item.addProperty("startTime", day + " " + r.get("start").getAsString());
                item.addProperty("endTime", day + " " + r.get("end").getAsString());
                item.add("minute", r.get("minute"));
                out.add(item);
            }
        }
        return out;
    }

    /** True when the user is the agent of an asset inventory planned for the day, not revoked nor finished. */
    private Object propertyCheck(Call c) {
        for (JsonElement e : c.server.list("inventoryPlans")) {
            JsonObject plan = e.getAsJsonObject();
            if (c.userId.equals(plan.get("agentUser").getAsString()) && c.var("date").equals(plan.get("date").getAsString())
                    && !"no".equals(text(plan, "agentState")) && !"over".equals(text(plan, "state"))) {
                return true;
            }
        }
        return false;
    }
}
