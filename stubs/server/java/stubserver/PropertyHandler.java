/*
 * Part of the stand-in server (stubs/server): the endpoints of property (assets), as the warehouse
 * keeper uses them. The state holds:
 * - "warehouses" {id, name, site, managers [userId]}: a user manages the assets of the warehouses
 *   that name him;
 * - "propertyClasses" {id, name, parentId ("" at the top)} and "propertyNatures" {id, name};
 * - "properties", the assets: {id, code, name, state (notyet in stock, already out, scrap),
 *   propertyType (class id), propertyNature (nature id), wareHouse (warehouse id), propertyDate,
 *   holdUser (userId or ""), holdDate, planReturnTime (set while borrowed), inventoryResult
 *   ("loss" after a check found it missing), updatedAt, property {propertyBrand, propertyModel,
 *   buyDate, originalPrice, useYears, comment, photos [OSS key]}, scrap {scrapDate, scrapComment,
 *   scrapPhotos [OSS key], carbonCopy [userId], scrapUser}};
 * - "propertyApplies", requests on an asset: {id, property, type (receive, borrow, return), userId,
 *   applyTime, planReturnTime, returnTime, comment, state (pending, yes, no)}; a pending one waits
 *   for the keeper's answer;
 * - "propertyLogs", an asset's changes: {property, changeTypeStr, changeTime, changeUser, and the
 *   fields the log shows, users as userIds (newHoldUser, oldHoldUser) and photos as OSS keys};
 * - "inventoryGroups" {id, name, type (wareHouse, dep), createDate, state (already, over)} and the
 *   checks of a group in "inventoryPlans" {id, name, agentUser, date, inventoryGroup, type,
 *   department, wareHouse, propertyType, propertyNature, creator, agentState (yes, no once
 *   revoked), state (already, over), items [{property, result (notyet, already, loss), time,
 *   comment, photos, inventoryUser}]}.
 * The keeper's scan ("proId") and a check's scan ("mangeId") carry the asset id, which is what an
 * asset's QR code holds.
 */
package stubserver;

import static stubserver.FormHandler.strings;
import static stubserver.FormHandler.text;
import static stubserver.StubServer.array;
import static stubserver.StubServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PropertyHandler {

    private static final String API = "/api/v1/";

    public void register(StubServer s) {
        s.route("POST", API + "property/post/list", this::entryList);
        s.route("POST", API + "wareHouse/post/getListProperty", this::warehouses);
        s.route("GET", API + "property/get/getScreenOptions/manage", c -> options());
        s.route("GET", API + "property/get/propertyNature/{kind}", this::natures);
        s.route("POST", API + "property/post/screen/", this::screen);
        s.route("POST", API + "property", this::create);
        s.route("GET", API + "property/get/updateShow/{id}", this::editShow);
        s.route("POST", API + "property/post/update/{id}", this::update);
        s.route("GET", API + "property/get/getDiffPowerShow/{id}/manage", this::managedDetail);
        s.route("GET", API + "property/get/judgePropertyPower/{id}/manage", this::powers);
        s.route("GET", API + "property/get/getPropertyLog/{id}", this::log);
        s.route("GET", API + "property/get/getScrapFormInfo", this::reporter);
        s.route("POST", API + "property/post/approve", this::approve);
        s.route("GET", API + "property/{id}", this::detail);
        s.route("GET", API + "get/getCarbonCopyObj", c -> FormHandler.users(c.server, c.server.list("propertyCarbonCopy")));
        s.route("POST", API + "propertyScrap", this::scrap);
        s.route("GET", API + "propertyType/get/list/{id}", this::classes);
        s.route("POST", API + "propertyType/post/screen", this::searchClasses);
        s.route("POST", API + "propertyType/", this::addClass);
        s.route("PUT", API + "propertyType/{id}", this::editClass);
        s.route("DELETE", API + "propertyType/{id}", this::deleteClass);
        s.route("GET", API + "inventory/get/groupList", c -> c.server.list("inventoryGroups"));
        s.route("POST", API + "inventoryGroup", this::addGroup);
        s.route("POST", API + "inventory/post/list", this::checks);
        s.route("POST", API + "inventory", this::createCheck);
        s.route("POST", API + "inventory/post/show", this::checkItems);
        s.route("POST", API + "inventory/post/showInventoryDetail", this::checkDetail);
        s.route("POST", API + "inventory/post/approve", this::checkAsset);
        s.route("POST", API + "inventory/post/changeLoss/{id}", this::finishCheck);
        s.route("POST", API + "inventory/post/repealAgentUser", this::revokeAgent);
        s.route("POST", API + "inventory/post/statistical", this::statistics);
    }

    private static String today() {
        return StartHandler.today();
    }

    static List<JsonObject> all(Call c, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.server.list(list)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A user as the asset screens show one: name, label (department) or alias (title), avatar. */
    private static JsonObject person(Call c, String userId, String nameKey) {
        JsonObject user = c.server.find("users", "userId", userId);
        if (user == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty(nameKey, text(user, "name"));
        out.addProperty("label", text(user, "department"));
        out.addProperty("alias", text(user, "title"));
        out.addProperty("title", text(user, "title"));
        out.addProperty("avatarUrl", text(user, "avatarUrl"));
        return out;
    }

    private static String name(Call c, String list, String id) {
        return text(c.server.find(list, "id", id), "name");
    }

    // ---- warehouses and lists ----

    private static List<String> managed(Call c) {
        List<String> ids = new ArrayList<>();
        for (JsonObject w : all(c, "warehouses")) {
            if (strings(w, "managers").contains(c.userId)) {
                ids.add(text(w, "id"));
            }
        }
        return ids;
    }

    private static JsonObject asset(Call c, String id) {
        return c.server.find("properties", "id", id);
    }

    /** The asset when it lies in a warehouse the caller manages, else null. */
    private static JsonObject managedAsset(Call c, String id) {
        JsonObject asset = asset(c, id);
        return asset != null && managed(c).contains(text(asset, "wareHouse")) ? asset : null;
    }

    private Object warehouses(Call c) {
        JsonObject q = c.json();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : all(c, "warehouses")) {
            if (strings(w, "managers").contains(c.userId) && text(w, "name").contains(text(q, "text"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "name", "site"}) {
                    row.add(key, w.get(key));
                }
                found.add(row);
            }
        }
        JsonArray list = new JsonArray();
        page(found, q.get("pageNumber").getAsInt()).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** One page of a warehouse's assets in one state, with the pending requests on them first. */
    private Object entryList(Call c) {
        JsonObject q = c.json();
        List<String> houses = managed(c);
        String house = text(q, "houseId").isEmpty() && !houses.isEmpty() ? houses.get(0) : text(q, "houseId");
        if (!houses.contains(house)) {
            return null;
        }
        String state = text(q, "type");
        List<JsonObject> assets = new ArrayList<>();
        for (JsonObject a : all(c, "properties")) {
            if (house.equals(text(a, "wareHouse")) && state.equals(text(a, "state"))) {
                assets.add(0, a);
            }
        }
        JsonArray applies = new JsonArray();
        for (JsonObject a : assets) {
            JsonObject apply = pending(c, text(a, "id"));
            if (apply != null) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(a, "id"));
                row.addProperty("userName", text(c.server.find("users", "userId", text(apply, "userId")), "name"));
                row.addProperty("typeStr", typeStr(text(apply, "type")));
                row.addProperty("propetyName", text(a, "name"));
                applies.add(row);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject a : page(assets, q.get("page").getAsInt())) {
            rows.add(row(c, a));
        }
        JsonObject data = new JsonObject();
        data.addProperty("houseId", house);
        data.addProperty("total", assets.size());
        data.add("applyArr", applies);
        data.add("proArr", rows);
        return data;
    }

    /** An asset row of the lists and of the search. */
    private static JsonObject row(Call c, JsonObject a) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(a, "id"));
        row.addProperty("code", text(a, "code"));
        row.addProperty("propetyName", text(a, "name"));
        row.addProperty("propertyDate", text(a, "propertyDate"));
        row.addProperty("holdDate", text(a, "holdDate"));
        row.addProperty("scrapDate", a.has("scrap") ? text(a.getAsJsonObject("scrap"), "scrapDate") : "");
        row.addProperty("state", text(a, "state"));
        row.addProperty("inventoryResult", text(a, "inventoryResult"));
        row.add("holdUser", person(c, text(a, "holdUser"), "userName"));
        return row;
    }

    // ---- search ----

    private static Object options() {
        JsonArray states = new JsonArray();
        String[][] names = {{"all", "全部"}, {"notyet", "库存"}, {"already", "已出库"}, {"scrap", "已报废"}};
        for (String[] n : names) {
            JsonObject o = new JsonObject();
            o.addProperty("k", n[0]);
            o.addProperty("val", n[1]);
            states.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("propertyState", states);
        return data;
    }

    /** The natures; the search's list starts with "全部". */
    private Object natures(Call c) {
        JsonArray out = new JsonArray();
        if ("screen".equals(c.var("kind"))) {
            JsonObject any = new JsonObject();
            any.addProperty("id", "");
            any.addProperty("name", "全部");
            out.add(any);
        }
        c.server.list("propertyNatures").forEach(out::add);
        return out;
    }

    /** The class and the classes below it. */
    private static List<String> withSubclasses(Call c, String id) {
        List<String> ids = new ArrayList<>();
        ids.add(id);
        for (int i = 0; i < ids.size(); i++) {
            for (JsonObject k : all(c, "propertyClasses")) {
                if (ids.get(i).equals(text(k, "parentId"))) {
                    ids.add(text(k, "id"));
                }
            }
        }
        return ids;
    }

    private Object screen(Call c) {
        JsonObject q = c.json();
        List<String> houses = managed(c);
        List<String> states = strings(q, "state");
        List<String> natures = strings(q, "nature");
        List<String> holders = strings(q, "holdUser");
        List<String> classes = new ArrayList<>();
        strings(q, "type").forEach(id -> classes.addAll(withSubclasses(c, id)));
        String str = text(q, "str");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : all(c, "properties")) {
            if (houses.contains(text(a, "wareHouse"))
                    && (text(a, "name").contains(str) || text(a, "code").contains(str))
                    && (states.isEmpty() || states.contains(text(a, "state")))
                    && (natures.isEmpty() || natures.contains(text(a, "propertyNature")))
                    && (holders.isEmpty() || holders.contains(text(a, "holdUser")))
                    && (classes.isEmpty() || classes.contains(text(a, "propertyType")))) {
                found.add(a);
            }
        }
        String sort = "updatedAt".equals(text(q, "sort")) ? "updatedAt" : "propertyDate";
        found.sort((a, b) -> text(b, sort).compareTo(text(a, sort)));
        JsonArray out = new JsonArray();
        page(found, q.get("page").getAsInt()).forEach(a -> out.add(row(c, a)));
        return out;
    }

    // ---- register and edit ----

    private static String stamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static JsonObject entry(Call c, String assetId, String type) {
        JsonObject log = new JsonObject();
        log.addProperty("property", assetId);
        log.addProperty("changeTypeStr", type);
        log.addProperty("changeTime", stamp());
        log.addProperty("changeUser", c.userId);
        c.server.list("propertyLogs").add(log);
        return log;
    }

    /** The fields the register and edit forms send, onto the asset. */
    private static void fill(JsonObject asset, JsonObject body) {
        for (String key : new String[]{"name", "propertyType", "propertyNature", "propertyDate", "wareHouse"}) {
            asset.addProperty(key, text(body, key));
        }
        JsonObject inner = FormHandler.object(body, "property");
        JsonObject property = new JsonObject();
        for (String key : new String[]{"propertyBrand", "propertyModel", "buyDate", "originalPrice", "useYears", "comment"}) {
            property.addProperty(key, text(inner, key));
        }
        property.add("photos", inner == null ? new JsonArray() : FormHandler.array(inner, "photos"));
        asset.add("property", property);
        asset.addProperty("updatedAt", stamp());
    }

    private Object create(Call c) {
        JsonObject asset = new JsonObject();
        int id = c.server.nextId("properties", "id");
        asset.addProperty("id", String.valueOf(id));
        asset.addProperty("code", String.format("ZC-%04d", id));
        asset.addProperty("state", "notyet");
        asset.addProperty("holdUser", "");
        asset.addProperty("holdDate", "");
        asset.addProperty("planReturnTime", "");
        asset.addProperty("inventoryResult", "");
        fill(asset, c.json());
        c.server.list("properties").add(asset);
        JsonObject log = entry(c, String.valueOf(id), "资产入库");
        log.addProperty("wareHouse", text(asset, "wareHouse"));
        log.addProperty("wareHouseInTime", text(asset, "propertyDate"));
        return String.valueOf(id);
    }

    private Object editShow(Call c) {
        JsonObject a = managedAsset(c, c.var("id"));
        if (a == null) {
            return StubServer.fail(405, "资产不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", text(a, "id"));
        data.addProperty("name", text(a, "name"));
        data.addProperty("propertyType", name(c, "propertyClasses", text(a, "propertyType")));
        data.addProperty("propertyTypeId", text(a, "propertyType"));
        data.addProperty("propertyNature", name(c, "propertyNatures", text(a, "propertyNature")));
        data.addProperty("propertyNatureId", text(a, "propertyNature"));
        data.addProperty("wareHouse", name(c, "warehouses", text(a, "wareHouse")));
        data.addProperty("wareHouseId", text(a, "wareHouse"));
        JsonObject head = new JsonObject();
        head.addProperty("propertyDate", text(a, "propertyDate"));
        data.add("headObj", head);
        JsonObject property = a.getAsJsonObject("property").deepCopy();
        property.add("photoOriginArr", property.get("photos"));
        property.add("photos", c.server.urls(property.getAsJsonArray("photos")));
        data.add("property", property);
        return data;
    }

    private Object update(Call c) {
        JsonObject a = managedAsset(c, c.var("id"));
        if (a == null) {
            return StubServer.fail(405, "资产不存在");
        }
        fill(a, c.json());
        return text(a, "id");
    }

    // ---- detail ----

    private static String typeStr(String type) {
        return "receive".equals(type) ? "领用" : "borrow".equals(type) ? "借用" : "归还";
    }

    /** The request on the asset that waits for an answer, or null. */
    private static JsonObject pending(Call c, String assetId) {
        for (JsonObject apply : all(c, "propertyApplies")) {
            if (assetId.equals(text(apply, "property")) && "pending".equals(text(apply, "state"))) {
                return apply;
            }
        }
        return null;
    }

    /** The remaining value, written off evenly over the years of use since the purchase. */
    private static String worth(JsonObject property) {
        try {
            double price = Double.parseDouble(text(property, "originalPrice"));
            double years = Double.parseDouble(text(property, "useYears"));
            Date bought = new SimpleDateFormat("yyyy-MM-dd").parse(text(property, "buyDate"));
            double used = (System.currentTimeMillis() - bought.getTime()) / (365.25 * 24 * 3600 * 1000);
            return String.format("%.2f", price * Math.max(0, 1 - used / years));
        } catch (Exception e) {
            return "无";
        }
    }

    /** The asset as the detail screen reads it, the request on it only for whom it waits. */
    static JsonObject details(Call c, JsonObject a) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "name", "code", "state"}) {
            data.addProperty(key, text(a, key));
        }
        data.addProperty("qrcode", text(a, "id"));
        data.addProperty("propertyType", name(c, "propertyClasses", text(a, "propertyType")));
        data.addProperty("propertyNature", name(c, "propertyNatures", text(a, "propertyNature")));
        data.addProperty("wareHouse", name(c, "warehouses", text(a, "wareHouse")));
        data.addProperty("surplusWorth", worth(a.getAsJsonObject("property")));
        data.addProperty("skip", "no");
        JsonObject head = new JsonObject();
        head.addProperty("propertyDate", text(a, "propertyDate"));
        head.addProperty("applyTime", text(a, "holdDate"));
        head.addProperty("planReturnTime", text(a, "planReturnTime").isEmpty() ? null : text(a, "planReturnTime"));
        head.add("holdUser", person(c, text(a, "holdUser"), "name"));
        data.add("headObj", head);
        JsonObject property = a.getAsJsonObject("property").deepCopy();
        property.add("photos", c.server.urls(property.getAsJsonArray("photos")));
        data.add("property", property);
        JsonObject apply = pending(c, text(a, "id"));
        if (apply != null && MyPropertyHandler.answers(c, a, apply)) {
            JsonObject obj = person(c, text(apply, "userId"), "name");
            obj.addProperty("title", "receive".equals(text(apply, "type")) ? "领用资产"
                    : "borrow".equals(text(apply, "type")) ? "借用资产" : "归还资产");
            for (String key : new String[]{"applyTime", "planReturnTime", "returnTime", "comment"}) {
                obj.addProperty(key, text(apply, key));
            }
            data.add("applyObj", obj);
        }
        JsonObject scrap = FormHandler.object(a, "scrap");
        if (scrap != null) {
            JsonObject obj = new JsonObject();
            obj.addProperty("scrapDate", text(scrap, "scrapDate"));
            obj.addProperty("scrapComment", text(scrap, "scrapComment"));
            obj.add("scrapPhotoArr", c.server.urls(FormHandler.array(scrap, "scrapPhotos")));
            obj.add("carbonCopy", FormHandler.users(c.server, FormHandler.array(scrap, "carbonCopy")));
            obj.add("scrapUserObj", person(c, text(scrap, "scrapUser"), "name"));
            data.add("scrapObj", obj);
        }
        return data;
    }

    private Object detail(Call c) {
        JsonObject a = asset(c, c.var("id"));
        if (a == null) {
            return new StubServer.Reply(200, 405, "资产不存在", "该资产不存在或已被删除");
        }
        return details(c, a);
    }

    /** The detail of a scanned or listed asset: only one the caller keeps. */
    private Object managedDetail(Call c) {
        if (asset(c, c.var("id")) == null) {
            return new StubServer.Reply(200, 512, "not found", "未找到该资产，请确认二维码是否正确");
        }
        JsonObject a = managedAsset(c, c.var("id"));
        if (a == null) {
            return new StubServer.Reply(200, 512, "not yours", "该资产不在您管理的仓库中");
        }
        return details(c, a);
    }

    /** What the keeper may do with the asset: edit it, and scrap it until it is scrapped. */
    private Object powers(Call c) {
        JsonObject a = managedAsset(c, c.var("id"));
        JsonArray out = new JsonArray();
        if (a != null && !"scrap".equals(text(a, "state"))) {
            out.add("scrap");
            out.add("update");
        }
        return out;
    }

    /** An asset's changes, newest first. */
    private Object log(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject log : all(c, "propertyLogs")) {
            if (!c.var("id").equals(text(log, "property"))) {
                continue;
            }
            JsonObject row = log.deepCopy();
            row.add("changeUserObj", person(c, text(log, "changeUser"), "name"));
            row.add("newHoldUserObj", person(c, text(log, "newHoldUser"), "name"));
            row.add("oldHoldUserObj", person(c, text(log, "oldHoldUser"), "name"));
            row.add("photosUrlArr", c.server.urls(FormHandler.array(log, "photos")));
            if (log.has("wareHouse")) {
                row.addProperty("wareHouse", name(c, "warehouses", text(log, "wareHouse")));
            }
            out.add(0, row);
        }
        return out;
    }

    // ---- requests and scrapping ----

    /** The answer to the request waiting on an asset, by whom it waits for. */
    private Object approve(Call c) {
        JsonObject a = asset(c, c.param("id"));
        JsonObject apply = a == null ? null : pending(c, text(a, "id"));
        if (apply == null) {
            return StubServer.fail(406, "该申请已处理");
        }
        if (!MyPropertyHandler.answers(c, a, apply)) {
            return new StubServer.Reply(406, 406, "无权处理该申请", "无权处理该申请");
        }
        boolean yes = "yes".equals(c.param("option"));
        apply.addProperty("state", yes ? "yes" : "no");
        if (!yes) {
            return null;
        }
        String type = text(apply, "type");
        String applicant = text(apply, "userId");
        JsonObject log = entry(c, text(a, "id"), "receive".equals(type) ? "资产领用"
                : "borrow".equals(type) ? "资产借出" : "资产归还");
        for (String key : new String[]{"applyTime", "planReturnTime", "returnTime", "comment"}) {
            if (!text(apply, key).isEmpty()) {
                log.addProperty(key, text(apply, key));
            }
        }
        if ("return".equals(type)) {
            log.addProperty("oldHoldUser", text(a, "holdUser"));
            log.addProperty("oldStateStr", "已出库");
            log.addProperty("newStateStr", "库存");
            a.addProperty("state", "notyet");
            a.addProperty("holdUser", "");
            a.addProperty("holdDate", "");
            a.addProperty("planReturnTime", "");
        } else {
            log.addProperty("newHoldUser", applicant);
            log.addProperty("holdDate", today());
            log.addProperty("oldStateStr", "库存");
            log.addProperty("newStateStr", "已出库");
            a.addProperty("state", "already");
            a.addProperty("holdUser", applicant);
            a.addProperty("holdDate", today());
            a.addProperty("planReturnTime", text(apply, "planReturnTime"));
        }
        a.addProperty("updatedAt", stamp());
        return null;
    }

    private Object reporter(Call c) {
        JsonObject data = new JsonObject();
        data.add("userObj", person(c, c.userId, "name"));
        return data;
    }

    private Object scrap(Call c) {
        JsonObject body = c.json();
        JsonObject a = managedAsset(c, text(body, "id"));
        if (a == null || "scrap".equals(text(a, "state"))) {
            return StubServer.fail(406, "该资产无法报废");
        }
        JsonObject scrap = new JsonObject();
        scrap.addProperty("scrapDate", text(body, "scrapDate"));
        scrap.addProperty("scrapComment", text(body, "scrapComment"));
        scrap.add("scrapPhotos", FormHandler.array(body, "scrapPhotos"));
        scrap.add("carbonCopy", FormHandler.array(body, "carbonCopy"));
        scrap.addProperty("scrapUser", c.userId);
        JsonObject log = entry(c, text(a, "id"), "资产报废");
        log.addProperty("comment", text(body, "scrapComment"));
        log.addProperty("scrapDate", text(body, "scrapDate"));
        log.addProperty("holdDate", text(a, "holdDate"));
        log.addProperty("wareHouseInTime", "notyet".equals(text(a, "state")) ? text(a, "propertyDate") : "");
        log.addProperty("oldStateStr", "notyet".equals(text(a, "state")) ? "库存" : "已出库");
        log.addProperty("newStateStr", "已报废");
        log.add("photos", scrap.get("scrapPhotos"));
        a.add("scrap", scrap);
        a.addProperty("state", "scrap");
        a.addProperty("updatedAt", stamp());
        return null;
    }

    // ---- classes ----

    private static JsonObject classRow(Call c, JsonObject k) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(k, "id"));
        row.addProperty("name", text(k, "name"));
        List<String> path = new ArrayList<>();
        for (JsonObject p = k; p != null; p = c.server.find("propertyClasses", "id", text(p, "parentId"))) {
            path.add(0, text(p, "id"));
        }
        row.addProperty("path", String.join("/", path));
        int children = 0;
        for (JsonObject o : all(c, "propertyClasses")) {
            children += text(k, "id").equals(text(o, "parentId")) ? 1 : 0;
        }
        row.addProperty("length", children);
        return row;
    }

    /** The classes below one ("root" for the top), and the way up from it, nearest first. */
    private Object classes(Call c) {
        String parent = "root".equals(c.var("id")) ? "" : c.var("id");
        JsonArray result = new JsonArray();
        for (JsonObject k : all(c, "propertyClasses")) {
            if (parent.equals(text(k, "parentId"))) {
                result.add(classRow(c, k));
            }
        }
        JsonArray tree = new JsonArray();
        for (JsonObject p = c.server.find("propertyClasses", "id", parent); p != null;
             p = c.server.find("propertyClasses", "id", text(p, "parentId"))) {
            JsonObject step = new JsonObject();
            step.addProperty("name", text(p, "name"));
            step.addProperty("parentId", text(p, "id"));
            tree.add(step);
        }
        JsonObject top = new JsonObject();
        top.addProperty("name", "全部");
        top.addProperty("parentId", "root");
        tree.add(top);
        JsonObject data = new JsonObject();
        data.add("result", result);
        data.add("parentTree", tree);
        return data;
    }

    private Object searchClasses(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject k : all(c, "propertyClasses")) {
            if (text(k, "name").contains(text(c.json(), "str"))) {
                out.add(classRow(c, k));
            }
        }
        return out;
    }

    private Object addClass(Call c) {
        JsonObject k = new JsonObject();
        k.addProperty("id", String.valueOf(c.server.nextId("propertyClasses", "id")));
        k.addProperty("name", text(c.json(), "name"));
        k.addProperty("parentId", text(c.json(), "id"));
        c.server.list("propertyClasses").add(k);
        return text(k, "id");
    }

    private Object editClass(Call c) {
        JsonObject k = c.server.find("propertyClasses", "id", c.var("id"));
        String parent = text(c.json(), "id");
        if (k == null || withSubclasses(c, c.var("id")).contains(parent)) {
            return StubServer.fail(406, "上级不能是当前项或其下级");
        }
        k.addProperty("name", text(c.json(), "name"));
        k.addProperty("parentId", parent);
        return null;
    }

    private Object deleteClass(Call c) {
        JsonObject k = c.server.find("propertyClasses", "id", c.var("id"));
        if (k == null || withSubclasses(c, c.var("id")).size() > 1) {
            return StubServer.fail(406, "该分类下存在子分类");
        }
        c.server.list("propertyClasses").remove(k);
        return null;
    }

    // ---- inventory checks ----

    private Object addGroup(Call c) {
        JsonObject g = new JsonObject();
        g.addProperty("id", String.valueOf(c.server.nextId("inventoryGroups", "id")));
        g.addProperty("name", text(c.json(), "name"));
        g.addProperty("type", text(c.json(), "type"));
        g.addProperty("createDate", today());
        g.addProperty("state", "already");
        c.server.list("inventoryGroups").add(g);
        return text(g, "id");
    }

    private static JsonObject check(Call c, String id) {
        return c.server.find("inventoryPlans", "id", id);
    }

    private static List<JsonObject> items(JsonObject check, String result) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : check.getAsJsonArray("items")) {
            if (result == null || result.equals(text(e.getAsJsonObject(), "result"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** "inventoryList" when the caller is the check's agent and the keeper took that back, else "no". */
    private static String skip(Call c, JsonObject check) {
        return !c.userId.equals(text(check, "creator")) && c.userId.equals(text(check, "agentUser"))
                && "no".equals(text(check, "agentState")) ? "inventoryList" : "no";
    }

    /** One page of a group's checks, going ("already") or finished ("over"). */
    private Object checks(Call c) {
        JsonObject q = c.json();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject check : all(c, "inventoryPlans")) {
            if (text(check, "inventoryGroup").equals(text(q, "groupId")) && text(check, "state").equals(text(q, "type"))) {
                found.add(0, check);
            }
        }
        JsonArray arr = new JsonArray();
        for (JsonObject check : page(found, q.get("page").getAsInt())) {
            JsonObject row = new JsonObject();
            row.addProperty("id", text(check, "id"));
            row.addProperty("name", text(check, "name"));
            row.addProperty("type", "dep".equals(text(check, "type")) ? "已领用资产盘点" : "库存资产盘点");
            row.addProperty("createDate", text(check, "date"));
            row.addProperty("total", items(check, null).size());
            row.addProperty("notyet", items(check, "notyet").size());
            row.addProperty("loss", items(check, "loss").size());
            row.addProperty("already", items(check, "already").size());
            row.add("agentUser", person(c, text(check, "agentUser"), "name"));
            row.addProperty("agentState", text(check, "agentState"));
            arr.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("arr", arr);
        data.addProperty("totalNum", found.size());
        return data;
    }

    /** A check of the stock of a warehouse, or of the assets held in a department. */
    private Object createCheck(Call c) {
        JsonObject body = c.json();
        String type = text(body, "type");
        List<String> classes = text(body, "propertyType").isEmpty() ? null : withSubclasses(c, text(body, "propertyType"));
        JsonArray items = new JsonArray();
        for (JsonObject a : all(c, "properties")) {
            JsonObject holder = c.server.find("users", "userId", text(a, "holdUser"));
            boolean inScope = "wareHouse".equals(type)
                    ? "notyet".equals(text(a, "state")) && text(body, "wareHouse").equals(text(a, "wareHouse"))
                    : "already".equals(text(a, "state")) && text(body, "department").equals(text(holder, "departmentId"));
            String nature = text(body, "propertyNature");
            if (inScope && (classes == null || classes.contains(text(a, "propertyType")))
                    && (nature.isEmpty() || nature.equals(text(a, "propertyNature")))) {
                JsonObject item = new JsonObject();
                item.addProperty("property", text(a, "id"));
                item.addProperty("result", "notyet");
                items.add(item);
            }
        }
        JsonObject check = new JsonObject();
        check.addProperty("id", String.valueOf(c.server.nextId("inventoryPlans", "id")));
        for (String key : new String[]{"name", "agentUser", "inventoryGroup", "type", "department", "wareHouse",
                "propertyType", "propertyNature"}) {
            check.addProperty(key, text(body, key));
        }
        check.addProperty("date", today());
        check.addProperty("creator", c.userId);
        check.addProperty("agentState", text(body, "agentUser").isEmpty() ? "" : "yes");
        check.addProperty("state", "already");
        check.add("items", items);
        c.server.list("inventoryPlans").add(check);
        JsonObject group = c.server.find("inventoryGroups", "id", text(body, "inventoryGroup"));
        if (group != null) {
            group.addProperty("state", "already");
        }
        return text(check, "id");
    }

    private Object checkItems(Call c) {
        JsonObject q = c.json();
        JsonObject check = check(c, text(q, "inventoryId"));
        if (check == null) {
            return StubServer.fail(406, "盘点单不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : items(check, text(q, "listType"))) {
            JsonObject a = asset(c, text(item, "property"));
            JsonObject row = new JsonObject();
            row.addProperty("id", text(a, "id"));
            row.addProperty("name", text(a, "name"));
            row.addProperty("code", text(a, "code"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        data.addProperty("skip", skip(c, check));
        return data;
    }

    private static JsonObject item(JsonObject check, String assetId) {
        for (JsonObject item : items(check, null)) {
            if (assetId.equals(text(item, "property"))) {
                return item;
            }
        }
        return null;
    }

    /** An asset of a check: its detail, with the check's result or the form to give one. */
    private Object checkDetail(Call c) {
        JsonObject q = c.json();
        JsonObject check = check(c, text(q, "inventoryId"));
        JsonObject item = check == null ? null : item(check, text(q, "id"));
        if (item == null) {
            return new StubServer.Reply(200, 512, "not in check", "该资产不在本盘点单中");
        }
        JsonObject data = details(c, asset(c, text(q, "id")));
        JsonObject inventory = new JsonObject();
        inventory.addProperty("id", text(check, "id"));
        boolean open = "notyet".equals(text(item, "result")) && "already".equals(text(check, "state"));
        inventory.addProperty("type", open ? "update" : "show");
        inventory.addProperty("result", open ? "" : "loss".equals(text(item, "result")) ? "盘亏" : "已盘点");
        inventory.addProperty("date", open ? today() : text(item, "time"));
        inventory.add("inventoryUser", person(c, open ? c.userId : text(item, "inventoryUser"), "name"));
        data.add("inventory", inventory);
        data.addProperty("skip", skip(c, check));
        return data;
    }

    private static JsonObject skipData(Call c, JsonObject check) {
        JsonObject data = new JsonObject();
        data.addProperty("skip", skip(c, check));
        return data;
    }

    /** The result a checker gives one asset of a going check. */
    private Object checkAsset(Call c) {
        JsonObject body = c.json();
        JsonObject check = check(c, text(body, "id"));
        JsonObject item = check == null ? null : item(check, text(body, "propertyId"));
        if (item == null || !"notyet".equals(text(item, "result")) || !"already".equals(text(check, "state"))) {
            return StubServer.fail(406, "该资产已盘点");
        }
        if (!"no".equals(skip(c, check))) {
            return skipData(c, check);
        }
        String result = text(body, "result");
        item.addProperty("result", result);
        item.addProperty("time", text(body, "time"));
        item.addProperty("comment", text(body, "comment"));
        item.add("photos", FormHandler.array(body, "photos"));
        item.addProperty("inventoryUser", c.userId);
        JsonObject a = asset(c, text(item, "property"));
        a.addProperty("inventoryResult", result);
        JsonObject log = entry(c, text(a, "id"), "资产盘点");
        log.addProperty("inventoryResult", result);
        log.addProperty("inventoryTime", text(body, "time"));
        log.addProperty("comment", text(body, "comment"));
        log.add("photos", item.get("photos"));
        return skipData(c, check);
    }

    /** Ends a check: what was not found by then is lost. A group ends with its last check. */
    private Object finishCheck(Call c) {
        JsonObject check = check(c, c.var("id"));
        if (check == null) {
            return StubServer.fail(406, "盘点单不存在");
        }
        if (!"no".equals(skip(c, check))) {
            return skipData(c, check);
        }
        for (JsonObject item : items(check, "notyet")) {
            item.addProperty("result", "loss");
            asset(c, text(item, "property")).addProperty("inventoryResult", "loss");
        }
        check.addProperty("state", "over");
        boolean groupOver = true;
        for (JsonObject other : all(c, "inventoryPlans")) {
            if (text(other, "inventoryGroup").equals(text(check, "inventoryGroup"))) {
                groupOver &= "over".equals(text(other, "state"));
            }
        }
        JsonObject group = c.server.find("inventoryGroups", "id", text(check, "inventoryGroup"));
        if (group != null && groupOver) {
            group.addProperty("state", "over");
        }
        return skipData(c, check);
    }

    private Object revokeAgent(Call c) {
        JsonObject check = check(c, c.param("id"));
        if (check == null || text(check, "agentUser").isEmpty()) {
            return StubServer.fail(406, "该盘点单没有代理人");
        }
        check.addProperty("agentState", "no");
        return null;
    }

    /** The counts of a check ("inventory") or of all the checks of a group ("group"). */
    private Object statistics(Call c) {
        JsonObject q = c.json();
        List<JsonObject> checks = new ArrayList<>();
        for (JsonObject check : all(c, "inventoryPlans")) {
            if ("group".equals(text(q, "type")) ? text(q, "id").equals(text(check, "inventoryGroup"))
                    : text(q, "id").equals(text(check, "id"))) {
                checks.add(check);
            }
        }
        int[] counts = new int[3];
        String state = "over";
        String skip = "no";
        for (JsonObject check : checks) {
            counts[0] += items(check, "notyet").size();
            counts[1] += items(check, "already").size();
            counts[2] += items(check, "loss").size();
            state = "already".equals(text(check, "state")) ? "already" : state;
            skip = "no".equals(skip) ? skip(c, check) : skip;
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", state);
        data.addProperty("notyet", counts[0]);
        data.addProperty("already", counts[1]);
        data.addProperty("loss", counts[2]);
        data.addProperty("skip", skip);
        return data;
    }
}
