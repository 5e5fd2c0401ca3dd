/* Part of the stand-in server (stubs/server): the endpoints of car use and car management. */
package stubserver;

import static stubserver.FormHandler.strings;
import static stubserver.FormHandler.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Cars ("cars"): public ones ("use") with the users bound to them, private ones ("private") with
 * their owner, which stay under review (approved false) until an administrator passes them outside
 * the app. Car categories ("carTypes"). Bookings of a car by day ("carUses", made through the
 * car-use web form): carId, date, "HH:mm" start and end and a title. Trips ("carTravels"): car,
 * driver, car type, reason, planned start and end places, estimated metres and seconds, the track
 * service's terminal and track ids, status "0" running, "1" arrived, "2" closed, start and end
 * times, the place really reached and the metres between the start and it (the stand-in has no
 * road data: a straight line). A running trip older than the track window (23.6 hours) is
 * abnormal. A user without a bound car gets the private car's state instead: "1" under review,
 * "0" none. Location logs the app uploads go to "carLogs". Favourite places of a driver
 * ("carAddressCollections"): id, driver and the place (address).
 * Plate recognition is a cloud vision service that can't be had here: the stand-in reads the plate
 * number from a QR code in the uploaded photo (served zxing core) and answers no text without one.
 */
public class CarHandler {

    private static final String CT = "/api/v1/carTravel";
    private static final int PAGE = 10;
    private static final long TRACK_WINDOW = 84960000L;

    public void register(StubServer s) {
        s.route("GET", "/api/v1/application/useCar/get/carState", this::carDay);
        s.route("GET", "/api/v1/carManagement/getUserCar/{type}", this::boundCar);
        s.route("POST", "/api/v1/formBuilder/application/application/getLPRToCode", this::plate);
        s.route("POST", "/api/v1/carManagement/post/judgeCarBoardNumRepeat", this::plateFree);
        s.route("GET", "/api/v1/carType", c -> c.server.list("carTypes"));
        s.route("POST", "/api/v1/carManagement/post/create_App", this::addCar);
        s.route("POST", CT, this::createTrip);
        s.route("GET", CT + "/get/userNowTravel/{userId}", this::nowTrip);
        s.route("POST", CT + "/search/{entrance}/list/{page}", this::trips);
        s.route("GET", CT + "/{id}", this::cert);
        s.route("PUT", CT + "/{id}", this::closeTrip);
        s.route("GET", CT + "/get/travelHistory/{userId}", this::history);
        s.route("GET", CT + "/get/carAddressCollection/{userId}", this::favourites);
        s.route("POST", CT + "/create/carAddressCollection", this::addFavourite);
        s.route("DELETE", CT + "/delete/carAddressCollection/{id}", this::removeFavourite);
        s.route("POST", "/api/v1/log/post/{userId}", this::log);
    }

    private static String time(Call c) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.server.now());
    }

    private static boolean has(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    // ---- a car's bookings of one day ----

    private Object carDay(Call c) {
        Date day;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
            format.setLenient(false);
            day = format.parse(c.param("date"));
        } catch (ParseException | NullPointerException e) {
            return StubServer.fail(400, "时间参数不合法");
        }
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day);
        List<JsonObject> uses = new ArrayList<>();
        for (JsonElement e : c.server.list("carUses")) {
            JsonObject use = e.getAsJsonObject();
            if (text(use, "carId").equals(c.param("carId")) && text(use, "date").equals(date)) {
                uses.add(use);
            }
        }
        uses.sort((a, b) -> text(a, "startAtTime").compareTo(text(b, "startAtTime")));
        JsonArray out = new JsonArray();
        for (JsonObject use : uses) {
            JsonObject row = new JsonObject();
            row.add("title", use.get("title"));
            row.add("startAtTime", use.get("startAtTime"));
            row.add("endAtTime", use.get("endAtTime"));
            out.add(row);
        }
        return out;
    }

    // ---- cars ----

    /** The public car bound to the user, or the user's private car once it has passed review. */
    private Object boundCar(Call c) {
        String type = c.var("type");
        for (JsonElement e : c.server.list("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (!type.equals(text(car, "vehicleType"))) {
                continue;
            }
            boolean mine = "use".equals(type) ? has(car.getAsJsonArray("users"), c.userId) : c.userId.equals(text(car, "owner"));
            if (!mine) {
                continue;
            }
            if ("private".equals(type) && !car.get("approved").getAsBoolean()) {
                return new StubServer.Reply(200, 404, "私车审核中", "1");
            }
            JsonObject bound = new JsonObject();
            bound.add("id", car.get("id"));
            bound.add("vehicleType", car.get("vehicleType"));
            bound.add("licensePlateNumber", car.get("licensePlateNumber"));
            return bound;
        }
        return new StubServer.Reply(200, 404, "use".equals(type) ? "未绑定公有车辆" : "未创建私车", "0");
    }

    /** Reads the plate of the photo stored under imageUrl: the text of a QR code in it. */
    private Object plate(Call c) throws Exception {
        byte[] bytes = c.server.object(c.server.state.getAsJsonObject("oss").getAsJsonObject("client").get("bucket").getAsString(),
                String.valueOf(c.param("imageUrl")));
        if (bytes == null) {
            return StubServer.fail(404, "图片不存在");
        }
        String txt = "";
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image != null) {
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            try {
                txt = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
            } catch (NotFoundException e) {
                txt = "";
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("txt", txt);
        return data;
    }

    private static JsonObject carOfPlate(Call c, String plate) {
        return c.server.find("cars", "licensePlateNumber", plate == null ? "" : plate.replace(" ", "").toUpperCase());
    }

    private Object plateFree(Call c) {
        if (carOfPlate(c, c.param("licensePlateNumber")) != null) {
            return new StubServer.Reply(200, 406, "当前车牌号已经存在", "当前车牌号已经存在");
        }
        return null;
    }

    /** Registers the user's private car; it waits for review. */
    private Object addCar(Call c) {
        JsonObject body = c.json();
        if (carOfPlate(c, text(body, "licensePlateNumber")) != null) {
            return StubServer.fail(408, "当前车牌号已经存在");
        }
        JsonObject car = body.deepCopy();
        car.addProperty("id", String.valueOf(c.server.nextId("cars", "id")));
        car.addProperty("licensePlateNumber", text(body, "licensePlateNumber").replace(" ", "").toUpperCase());
        car.addProperty("vehicleType", "private");
        car.addProperty("owner", c.userId);
        car.addProperty("approved", false);
        c.server.list("cars").add(car);
        return null;
    }

    // ---- trips ----

    private static boolean abnormal(Call c, JsonObject trip) {
        try {
            Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(trip, "startTime"));
            return "0".equals(text(trip, "status")) && c.server.now().getTime() - start.getTime() > TRACK_WINDOW;
        } catch (ParseException e) {
            return false;
        }
    }

    /** The trip as the app reads it (TripInfo, RouteBean, the certificate's travel). */
    private static JsonObject trip(Call c, JsonObject trip) {
        JsonObject out = trip.deepCopy();
        out.addProperty("abnormal", abnormal(c, trip));
        return out;
    }

    private Object createTrip(Call c) {
        JsonObject body = c.json();
        JsonObject car = c.server.find("cars", "id", text(body, "car"));
        if (car == null || !body.has("startPlace") || !body.has("endPlace")) {
            return StubServer.fail(400, "行程信息不完整");
        }
        for (JsonElement e : c.server.list("carTravels")) {
            if (c.userId.equals(text(e.getAsJsonObject(), "driver")) && "0".equals(text(e.getAsJsonObject(), "status"))) {
                return StubServer.fail(409, "您当前有行程尚未结束");
            }
        }
        JsonObject trip = body.deepCopy();
        trip.addProperty("id", String.valueOf(c.server.nextId("carTravels", "id")));
        trip.addProperty("driver", c.userId);
        trip.addProperty("status", "0");
        trip.addProperty("licensePlateNumber", text(car, "licensePlateNumber"));
        trip.addProperty("startTime", time(c));
        trip.addProperty("date", time(c).substring(0, 10));
        trip.addProperty("actualEstimatedDistance", 0);
        c.server.list("carTravels").add(trip);
        return trip(c, trip);
    }

    private Object nowTrip(Call c) {
        for (JsonElement e : c.server.list("carTravels")) {
            JsonObject trip = e.getAsJsonObject();
            if (c.var("userId").equals(text(trip, "driver")) && "0".equals(text(trip, "status"))) {
                return trip(c, trip);
            }
        }
        return StubServer.fail(404, "没有进行中的行程");
    }

    /** Metres between two places on a sphere of the earth's mean radius. */
    private static double metres(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(b.get("latitude").getAsDouble());
        double dLng = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        // Haversine distance on a sphere of 6371000 m, rounded to whole metres and returned as a
        // double. As the straight line, it is never longer than any route between the two places.
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** Arrives ("1") or closes ("2") the driver's running trip where the driver now is. */
    private Object closeTrip(Call c) {
        JsonObject trip = c.server.find("carTravels", "id", c.var("id"));
        if (trip == null || !c.userId.equals(text(trip, "driver"))) {
            return StubServer.fail(404, "行程不存在");
        }
        JsonObject body = c.json();
        String status = text(body, "status");
        if (!"0".equals(text(trip, "status")) || !("1".equals(status) || "2".equals(status)) || !body.has("actualEndPlace")) {
            return StubServer.fail(400, "行程已结束");
        }
        JsonObject end = body.getAsJsonObject("actualEndPlace");
        trip.add("actualEndPlace", end);
        trip.addProperty("status", status);
        trip.addProperty("actualEndTime", time(c));
        trip.addProperty("actualEstimatedDistance", metres(trip.getAsJsonObject("startPlace"), end));
        return trip(c, trip);
    }

    private Object cert(Call c) {
        JsonObject trip = c.server.find("carTravels", "id", c.var("id"));
        if (trip == null) {
            return new StubServer.Reply(406, 406, "行程不存在", "行程不存在");
        }
        JsonObject driver = c.server.find("users", "userId", text(trip, "driver"));
        JsonObject cert = new JsonObject();
        cert.add("name", driver.get("name"));
        cert.add("avatar", driver.get("avatarUrl"));
        cert.add("department", driver.get("department"));
        cert.add("title", driver.get("title"));
        cert.add("travel", trip(c, trip));
        return cert;
    }

    // ---- trip lists ----

    private static boolean within(List<String> chosen, String value) {
        return chosen.isEmpty() || chosen.contains(value);
    }

    /** Everyone's trips ("all") or the driver's, newest first, filtered and one page of them. */
    private Object trips(Call c) {
        JsonObject body = c.json();
        String entrance = c.var("entrance");
        String search = text(body, "search");
        String from = text(body, "startDate");
        String to = text(body, "endDate");
        List<String> types = strings(body, "carType");
        List<String> states = strings(body, "status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.server.list("carTravels")) {
            JsonObject trip = e.getAsJsonObject();
            JsonObject driver = c.server.find("users", "userId", text(trip, "driver"));
            String date = text(trip, "date");
            if (("all".equals(entrance) || entrance.equals(text(trip, "driver")))
                    && (text(trip, "licensePlateNumber").contains(search.toUpperCase()) || text(driver, "name").contains(search))
                    && (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)
                    && within(types, text(trip, "carType")) && within(states, text(trip, "status"))) {
                found.add(trip(c, trip));
            }
        }
        found.sort((a, b) -> text(b, "startTime").compareTo(text(a, "startTime")));
        int page = Integer.parseInt(c.var("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(found.size(), page * PAGE); i++) {
            list.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    // ---- destinations ----

    /** The places the user's trips were planned to, newest first, each once. */
    private Object history(Call c) {
        List<JsonObject> trips = new ArrayList<>();
        for (JsonElement e : c.server.list("carTravels")) {
            if (c.var("userId").equals(text(e.getAsJsonObject(), "driver"))) {
                trips.add(e.getAsJsonObject());
            }
        }
        trips.sort((a, b) -> text(b, "startTime").compareTo(text(a, "startTime")));
        JsonArray out = new JsonArray();
        for (JsonObject trip : trips) {
            JsonObject row = new JsonObject();
            row.add("address", trip.get("endPlace"));
            if (!out.contains(row)) {
                out.add(row);
            }
        }
        return out;
    }

    private Object favourites(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.server.list("carAddressCollections")) {
            if (c.var("userId").equals(text(e.getAsJsonObject(), "driver"))) {
                out.add(e);
            }
        }
        return out;
    }

    private Object addFavourite(Call c) {
        JsonObject body = c.json();
        JsonObject favourite = new JsonObject();
        favourite.addProperty("id", String.valueOf(c.server.nextId("carAddressCollections", "id")));
        favourite.addProperty("driver", text(body, "driver"));
        favourite.add("address", body.get("address"));
        c.server.list("carAddressCollections").add(favourite);
        return favourite;
    }

    /** Only the driver's own favourite goes. */
    private Object removeFavourite(Call c) {
        JsonObject favourite = c.server.find("carAddressCollections", "id", c.var("id"));
        if (favourite == null || !c.userId.equals(text(favourite, "driver"))) {
            return StubServer.fail(404, "收藏不存在");
        }
        c.server.list("carAddressCollections").remove(favourite);
        return null;
    }

    // ---- the location log ----

    private Object log(Call c) {
        JsonObject log = c.json();
        log.addProperty("userId", c.var("userId"));
        log.addProperty("receivedAt", time(c));
        c.server.list("carLogs").add(log);
        return null;
    }
}
