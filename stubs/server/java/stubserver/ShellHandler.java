/* Part of the stand-in server (stubs/server): the endpoints of mine, personal, functions grid, scan, camera, widgets and the web bridge. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ShellHandler {

    /** Profile fields that hold an enum value: the user keeps its name, and its id under name + "Id". */
    private static final Map<String, String> ENUMS = Map.of("gender", "性别", "residence", "户口性质",
            "education", "最高学历", "jobCategory", "工作类别");
    /** Fields a profile update may not change: who the user is, and the password (changed by PUT). */
    private static final List<String> FIXED = Arrays.asList("userId", "id", "_id", "password", "avatarUrl", "im");

    public void register(StubServer s) {
        s.route("PUT", "/api/v1/users/{userId}", this::changePassword);
        s.route("PATCH", "/api/v1/users/{userId}", this::updateUser);
        s.route("GET", "/api/v1/system/config/qr", this::serverQr);
        // The IM part's lookup by IM id shares this address; this route takes phone numbers only.
        s.route("GET", "/api/v1/im/getUserInfo/(?=1\\d+$){phone}", this::userByPhone);
        s.route("GET", "/api/v1/users/get/complete", c -> state(c.user().has("complete") && c.user().get("complete").getAsBoolean()));
        s.route("POST", "/api/v1/userRosters/post/updateComplete", this::complete);
        s.route("GET", "/api/v1/users/allinfo/{userId}", c -> allInfo(c.server, c.server.find("users", "userId", c.var("userId"))));
        s.route("POST", "/api/v1/get/getEnumList", this::enumList);
        s.route("POST", "/api/v1/titles/findAllAndSearch", c -> search(c, "titles"));
        s.route("POST", "/api/v1/service-grades/findAllAndSearch", c -> search(c, "serviceGrades"));
        s.route("GET", "/api/v1/powerGroup/getUserPower/app", this::apps);
        s.route("PUT", "/api/v1/login/qrcode/callback/{token}/{state}", this::pcLogin);
        s.route("GET", "/api/v1/system/get/nowTime", c -> System.currentTimeMillis());
    }

    /** Form fields oldPass and newPass; 403 when the old one is wrong. */
    private Object changePassword(Call c) {
        JsonObject user = c.server.find("users", "userId", c.var("userId"));
        if (user == null || !c.var("userId").equals(c.userId)) {
            return new StubServer.Reply(404, 404, "no such user", null);
        }
        String newPass = c.param("newPass");
        if (!user.get("password").getAsString().equals(c.param("oldPass"))) {
            return StubServer.fail(403, "密码错误");
        }
        if (newPass == null || newPass.isEmpty()) {
            return StubServer.fail(400, "新密码不能为空");
        }
        user.addProperty("password", newPass);
        return null;
    }

    /** Stores the given fields on the user (the avatar, or the profile of the completion form). */
    private Object updateUser(Call c) {
        JsonObject user = c.server.find("users", "userId", c.var("userId"));
        if (user == null || !c.var("userId").equals(c.userId)) {
            return new StubServer.Reply(404, 404, "no such user", null);
        }
        for (Map.Entry<String, JsonElement> e : c.json().entrySet()) {
            String key = e.getKey();
            if (e.getValue().isJsonNull() || FIXED.contains(key)) {
                continue;
            }
            if (ENUMS.containsKey(key)) {
                JsonObject value = enumValue(c.server, ENUMS.get(key), "id", e.getValue().getAsString());
                if (value != null) {
                    user.add(key + "Id", value.get("id"));
                    user.add(key, value.get("name"));
                }
            } else if ("department".equals(key)) {
                JsonObject department = c.server.find("departments", "id", e.getValue().getAsString());
                if (department != null) {
                    user.add("departmentId", department.get("id"));
                    user.add("department", department.get("label"));
                }
            } else if ("code".equals(key)) {
                // the form's code is the postcode; the user's own code is the staff number
                user.add("postcode", e.getValue());
            } else {
                user.add(key, e.getValue());
            }
        }
        if (c.json().has("avatar")) {
            user.addProperty("avatarUrl", "http://127.0.0.1:" + c.server.port() + "/" + user.get("avatar").getAsString());
        }
        return null;
    }

    /** A QR of {info: base64(the server settings)}, as a PNG data URI; the config screen scans it. */
    private Object serverQr(Call c) throws Exception {
        JsonObject info = StubServer.copy(c.server.state.getAsJsonObject("serverInfo"));
        String port = String.valueOf(c.server.port());
        info.addProperty("server", "http://127.0.0.1");
        info.addProperty("serverPort", port);
        info.addProperty("webview", "http://127.0.0.1");
        info.addProperty("webviewPort", port);
        JsonObject qr = new JsonObject();
        qr.addProperty("info", Base64.getEncoder().encodeToString(info.toString().getBytes(StandardCharsets.UTF_8)));
        BitMatrix matrix = new QRCodeWriter().encode(qr.toString(), BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private Object userByPhone(Call c) {
        JsonObject user = c.server.find("users", "phone", c.var("phone"));
        return user == null ? new StubServer.Reply(404, 404, "no such user", null) : StartHandler.profile(user);
    }

    private static JsonObject state(boolean state) {
        JsonObject data = new JsonObject();
        data.addProperty("state", state);
        return data;
    }

    /** The web form is done: the user's info counts as complete; answers the fields the card shows. */
    private Object complete(Call c) {
        JsonObject user = c.user();
        user.addProperty("complete", true);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"name", "department", "departmentId", "title", "company", "phone", "email"}) {
            data.add(key, user.get(key));
        }
        return data;
    }

    /** The whole profile as the completion form reads it: enum fields as {id, name}. */
    private Object allInfo(StubServer s, JsonObject user) {
        if (user == null) {
            return new StubServer.Reply(404, 404, "no such user", null);
        }
        JsonObject out = StartHandler.profile(user);
        out.add("_id", user.get("userId"));
        for (String key : ENUMS.keySet()) {
            out.remove(key + "Id");
            out.add(key, user.has(key) ? enumValue(s, ENUMS.get(key), "name", user.get(key).getAsString()) : null);
        }
        JsonObject department = new JsonObject();
        department.add("_id", user.get("departmentId"));
        department.add("label", user.get("department"));
        out.add("department", department);
        out.add("code", user.get("postcode"));
        out.remove("postcode");
        return out;
    }

    private static JsonObject enumValue(StubServer s, String name, String key, String value) {
        JsonArray values = s.state.getAsJsonObject("enums").getAsJsonArray(name);
        for (JsonElement e : values == null ? new JsonArray() : values) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object enumList(Call c) {
        JsonArray values = c.server.state.getAsJsonObject("enums").getAsJsonArray(c.param("name"));
        JsonObject data = new JsonObject();
        data.add("enumValue", values == null ? new JsonArray() : values);
        return data;
    }

    /** Ten items a page of the named list, those whose name holds the text. */
    private Object search(Call c, String list) {
        String text = c.param("text") == null ? "" : c.param("text");
        int page = c.param("page") == null ? 1 : Integer.parseInt(c.param("page"));
        JsonArray found = new JsonArray();
        int index = 0;
        for (JsonElement e : c.server.list(list)) {
            if (e.getAsJsonObject().get("name").getAsString().contains(text) && index++ / 10 == page - 1) {
                found.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", found);
        return data;
    }

    /** The apps of every power group the user belongs to, in the order of the app list. */
    private Object apps(Call c) {
        JsonArray granted = new JsonArray();
        for (JsonElement group : c.server.list("powerGroups")) {
            if (group.getAsJsonObject().getAsJsonArray("userIds").contains(new com.google.gson.JsonPrimitive(c.userId))) {
                granted.addAll(group.getAsJsonObject().getAsJsonArray("routers"));
            }
        }
        JsonArray apps = new JsonArray();
        for (JsonElement app : c.server.list("apps")) {
            if (granted.contains(app.getAsJsonObject().get("router"))) {
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * The phone's answer to a PC login code: "already" (scanned), then "confirm" or "cancel". A code
     * that is unknown, or already confirmed or cancelled, is answered 404.
     */
    private Object pcLogin(Call c) {
        JsonObject login = c.server.find("qrLogins", "token", c.var("token"));
        String state = c.var("state");
        if (login == null || !Arrays.asList("already", "confirm", "cancel").contains(state)
                || Arrays.asList("confirm", "cancel").contains(login.get("state").getAsString())) {
            return new StubServer.Reply(404, 404, "二维码已失效", null);
        }
        login.addProperty("state", state);
        login.addProperty("userId", c.userId);
        return null;
    }
}
