/*
 * Exercises the trip-start screen CarPrepareActivity and the destination search screens under
 * Robolectric. @Config instruments the AMap location, route, geocoder and help packages so that
 * the Drive shadows apply to them. setUp keeps the server returned by StandIn.start(), signs in,
 * and places the device through Drive.ready. Tests then seed and read stored lists such as
 * carTravels, carAddressCollections and carLogs. Results move between activities by hand: a test
 * takes the intent a screen started, optionally builds the target, and feeds a result back with
 * receiveResult. Each hop of the search, trip and travel chain is therefore checked on its own.
 */
package com.zalnonex.oemp.carmanage.prepare;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.LocationShadow;
import com.zalnonex.oemp.camera.CameraActivity;
import com.zalnonex.oemp.carmanage.Drive;
import com.zalnonex.oemp.carmanage.list.CarManageListActivity;
import com.zalnonex.oemp.carmanage.search.AddressSearchActivity;
import com.zalnonex.oemp.carmanage.search.SearchCarActivity;
import com.zalnonex.oemp.carmanage.search.fragment.AddressCollectionFragment;
import com.zalnonex.oemp.carmanage.search.fragment.AddressHistoryFragment;
import com.zalnonex.oemp.carmanage.travel.CarTravelActivity;
import com.zalnonex.oemp.carmanage.voice.CarVoiceInputActivity;
import com.zalnonex.oemp.util.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Starting a trip in a public or private car, a trip already running, choosing its destination,
 * the location log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocationShadow.class, Drive.Routes.class, Drive.Places.class, Drive.Tips.class},
        instrumentedPackages = {"com.amap.api.location", "com.amap.api.services.route", "com.amap.api.services.geocoder",
                "com.amap.api.services.help"})
public class CarPrepareTest {

    // Kept from setUp so tests can seed records before a screen loads and read what the screens
    // posted afterwards.
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        // Longitude comes first, then latitude. The 31.2304 later compared as the closed trip's
        // latitude is the second argument here.
        Drive.ready(121.4737, 31.2304);
    }

    private static String dialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns empty when no dialog is showing, so a dismissed alert is never read as the
        // current one. A showing dialog without a view of this id would throw.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(id)).getText().toString() : "";
    }

    /** The screen of the "privateCar" function, once it knows where the device is. */
    private static CarPrepareActivity open() {
        CarPrepareActivity prepare = Robolectric.buildActivity(CarPrepareActivity.class, new Intent()).setup().get();
        // The start field stays empty until a location arrives. Waiting on its text means every
        // caller starts from a located device.
        StandIn.waitFor(() -> text(prepare, R.id.et_car_manager_trip_info_start_location).length() > 0);
        return prepare;
    }

    /** Picks the destination on the search screen and waits for the route. */
    private static void destination(CarPrepareActivity prepare) {
        // Focus on the destination field, not a click, is what starts SearchCarActivity.
        prepare.findViewById(R.id.et_car_manager_trip_info_end_location).requestFocus();
        Intent search = shadowOf(prepare).getNextStartedActivity();
        assertEquals(SearchCarActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(prepare).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("shortName", "东方明珠")
                .putExtra("fullName", "上海市浦东新区世纪大道1号").putExtra("latitude", 31.2397).putExtra("longitude", 121.4998));
        // The reply carries short name, full name, latitude and longitude. A distance ending in 公里
        // marks that the route has been planned from the located start.
        StandIn.waitFor(() -> text(prepare, R.id.tv_car_manager_trip_bottom_distance).endsWith("公里"));
    }

    private static void reason(CarPrepareActivity prepare, String reason) {
        // Tapping the reason field starts CarVoiceInputActivity, and the typed or spoken text
        // comes back in the content extra.
        prepare.findViewById(R.id.tv_car_manager_trip_info_reason).performClick();
        Intent input = shadowOf(prepare).getNextStartedActivity();
        assertEquals(CarVoiceInputActivity.class.getName(), input.getComponent().getClassName());
        shadowOf(prepare).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("content", reason));
    }

    /** Taps 出发, runs the tracking service and returns the trip the travel screen opens with. */
    private static TripInfo go(CarPrepareActivity prepare) {
        prepare.findViewById(R.id.btn_car_manager_trip_go).performClick();
        // Drive.service() runs between the tap and the wait, so the wait for the screen to finish
        // covers whatever the tracking service started.
        Drive.service();
        StandIn.waitFor(prepare::isFinishing);
        Intent travel = shadowOf(prepare).getNextStartedActivity();
        assertEquals(CarTravelActivity.class.getName(), travel.getComponent().getClassName());
        // The started trip travels as a Serializable extra named info. Callers use its id to find
        // the stored carTravels record.
        return (TripInfo) travel.getSerializableExtra("info");
    }

    /** Takes the plate photo and waits until it is read. */
    private static void photo(CarPrepareActivity prepare, String plate) throws Exception {
        prepare.findViewById(R.id.tv_car_manager_trip_info_car).performClick();
        Intent camera = shadowOf(prepare).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera is started with hideWatermark true for plate photos.
        assertTrue(camera.getBooleanExtra("hideWatermark", false));
        ArrayList<String> pictures = new ArrayList<>(Collections.singletonList(Drive.plate(plate)));
        // The picture list is a one-element ArrayList built by Drive.plate(plate), returned under
        // cameraPicList.
        shadowOf(prepare).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra("cameraPicList", pictures));
        // The field shows 識别中... at once on return, and the wait below ends when recognition
        // replaces it with whatever plate was read.
        assertEquals("识别中...", text(prepare, R.id.tv_car_manager_trip_info_car));
        StandIn.waitFor(() -> !"识别中...".equals(text(prepare, R.id.tv_car_manager_trip_info_car)));
    }

    /** The rows of a list, by their place names, once the window is laid out. */
    private static List<String> names(RecyclerView list) {
        // StandIn.layout runs on the owning activity before children are counted. Only attached
        // rows are named, so rows beyond the laid-out window are left out.
        StandIn.layout((Activity) list.getContext());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tv_address_name));
        }
        return names;
    }

    /** The list of the search screen's tab (历史 or 收藏). */
    private static RecyclerView tab(SearchCarActivity search, Class<? extends Fragment> tab) {
        // Fragments are matched by class and not by position. The matching fragment's view must
        // already exist, because getView() is dereferenced without a check.
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.urv_carmanage_address);
            }
        }
        // Fails with the tab's simple name when no fragment of that class is present.
        throw new AssertionError(tab.getSimpleName());
    }

    @Test
    public void aDestinationFoundByNameIsMadeAFavouriteAndPlanned() {
        CarPrepareActivity prepare = open();
        prepare.findViewById(R.id.et_car_manager_trip_info_end_location).requestFocus();
        Intent opened = shadowOf(prepare).getNextStartedActivity();
        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class, opened).setup().get();
        // 历史 holds where the user's trips went, newest first; 收藏 nothing yet.
        StandIn.waitFor(() -> names(tab(search, AddressHistoryFragment.class)).equals(Arrays.asList("静安寺", "虹桥站")));
        // The favourites tab is empty before anything has been marked.
        assertEquals(0, names(tab(search, AddressCollectionFragment.class)).size());

        ((EditText) search.findViewById(R.id.et_search_search)).setText("东方");
        ((EditText) search.findViewById(R.id.et_search_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The IME search action on the box, not a button, starts AddressSearchActivity with the
        // typed text.
        Intent find = shadowOf(search).getNextStartedActivity();
        AddressSearchActivity address = Robolectric.buildActivity(AddressSearchActivity.class, find).setup().get();
        RecyclerView tips = address.findViewById(R.id.inputtip_list);
        StandIn.waitFor(() -> names(tips).equals(Collections.singletonList("东方明珠")));
        tips.getChildAt(0).findViewById(R.id.iv_position_collect).performClick();
        // Tapping the mark on a tip posts a favourite. The stored record ties it to driver 1001
        // and keeps the tip's full name under address.
        StandIn.waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject favourite = server.list("carAddressCollections").get(0).getAsJsonObject();
        assertEquals("1001", favourite.get("driver").getAsString());
        assertEquals("上海市浦东新区世纪大道1号", favourite.getAsJsonObject("address").get("addressFullName").getAsString());

        // Chosen, the place goes back through the search screen to the trip screen, which plans the drive.
        tips.getChildAt(0).performClick();
        // Choosing a tip finishes AddressSearchActivity. Its result code and intent are then
        // forwarded first to the search screen, which must finish as well, and then to the trip
        // screen.
        assertTrue(address.isFinishing());
        shadowOf(search).receiveResult(find, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertTrue(search.isFinishing());
        shadowOf(prepare).receiveResult(opened, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        StandIn.waitFor(() -> text(prepare, R.id.tv_car_manager_trip_bottom_distance).endsWith("公里"));
        assertEquals("东方明珠", text(prepare, R.id.et_car_manager_trip_info_end_location));
        // The two-decimal distance comes from the route planned between the setUp position and the
        // chosen point.
        assertEquals("2.69公里", text(prepare, R.id.tv_car_manager_trip_bottom_distance));
    }

    @Test
    public void favouritesAreListedChosenAndRemoved() {
        // Three favourites are seeded, one of them under driver 1002. The list shows only the two
        // of driver 1001, in stored order.
        for (String favourite : new String[]{
                "{id:'1',driver:'1001',address:{addressAbbreviation:'外滩',addressFullName:'上海市黄浦区中山东一路',latitude:31.235,longitude:121.485}}",
                "{id:'2',driver:'1002',address:{addressAbbreviation:'静安寺',addressFullName:'上海市静安区南京西路1686号',latitude:31.2243,longitude:121.445}}",
                "{id:'3',driver:'1001',address:{addressAbbreviation:'虹桥站',addressFullName:'上海市闵行区申贵路1500号',latitude:31.194,longitude:121.3208}}"}) {
            server.list("carAddressCollections").add(new JsonParser().parse(favourite));
        }
        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class, new Intent()).setup().get();
        RecyclerView favourites = tab(search, AddressCollectionFragment.class);
        StandIn.waitFor(() -> names(favourites).equals(Arrays.asList("外滩", "虹桥站")));
        // Unmarking the second row deletes record 3 on the server and drops the row from the list.
        favourites.getChildAt(1).findViewById(R.id.iv_position_collect).performClick();
        StandIn.waitFor(() -> "取消收藏！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList("外滩"), names(favourites));
        assertNull(server.find("carAddressCollections", "id", "3"));

        // The toolbar icon starts AddressSearchActivity. Its intent is kept for later while a
        // favourite row is chosen, which sets the search screen's result to that place's short
        // name and coordinates.
        search.findViewById(R.id.iv_toolbar_search).performClick();
        Intent find = shadowOf(search).getNextStartedActivity();
        favourites.getChildAt(0).performClick();
        assertEquals("外滩", shadowOf(search).getResultIntent().getStringExtra("shortName"));
        assertEquals(121.485, shadowOf(search).getResultIntent().getDoubleExtra("longitude", 0), 1e-9);

        // Found by name, a favourite is marked; unmarked, it is one no more.
        AddressSearchActivity address = Robolectric.buildActivity(AddressSearchActivity.class, find).setup().get();
        StandIn.waitFor(() -> true);
        ((SearchView) address.findViewById(R.id.et_address_search)).setQuery("外滩", false);
        RecyclerView tips = address.findViewById(R.id.inputtip_list);
        StandIn.waitFor(() -> names(tips).equals(Collections.singletonList("外滩")));
        CheckBox mark = tips.getChildAt(0).findViewById(R.id.iv_position_collect);
        assertTrue(mark.isChecked());
        mark.performClick();
        // Unmarking deletes record 1, leaving only the favourite of driver 1002, hence a size of
        // 1.
        StandIn.waitFor(() -> server.find("carAddressCollections", "id", "1") == null);
        assertEquals("取消收藏！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.list("carAddressCollections").size());
    }

    @Test
    public void aPrivateTripTakesThePlateOfTheOwnCar() throws Exception {
        // Drive.oss() is called only in this test, the only one here that takes a plate photo.
        Drive.oss();
        CarPrepareActivity prepare = open();
        StandIn.waitFor(() -> "沪A12345".equals(text(prepare, R.id.tv_car_manager_trip_info_car)));
        ((ViewGroup) prepare.findViewById(R.id.sb_car_prepare_type)).getChildAt(1).performClick();
        StandIn.waitFor(() -> prepare.findViewById(R.id.sb_car_prepare_type).isClickable());
        assertEquals("拍照获取车牌", ((TextView) prepare.findViewById(R.id.tv_car_manager_trip_info_car)).getHint().toString());
        destination(prepare);
        reason(prepare, "拜访客户");

        // Another car's plate is read but refused.
        photo(prepare, "沪B 12345");
        // The read plate is shown as recognised, space included. It is checked against the bound
        // private car only when 出发 is tapped, and the alert's positive button clears the dialog
        // before the next photo.
        assertEquals("沪B 12345", text(prepare, R.id.tv_car_manager_trip_info_car));
        prepare.findViewById(R.id.btn_car_manager_trip_go).performClick();
        assertEquals("当前车牌号码与绑定的私有车辆不一致", dialog(R.id.tv_dialog_alert_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_urge_alert_positive).performClick();

        photo(prepare, "沪B67890");
        TripInfo started = go(prepare);
        JsonObject trip = server.find("carTravels", "id", started.getId());
        // The private trip is stored with car 2 and carType private.
        assertEquals("2", trip.get("car").getAsString());
        assertEquals("private", trip.get("carType").getAsString());
        // usualCarType in the personal preferences becomes 1 after a private start.
        assertEquals(1, SPUtils.getInstance("personal").getInt("usualCarType", 0));
    }

    @Test
    public void startsATripInTheBoundPublicCar() {
        CarPrepareActivity prepare = open();
        StandIn.waitFor(() -> "沪A12345".equals(text(prepare, R.id.tv_car_manager_trip_info_car)));
        // The start field names the device's own position and not an address.
        assertEquals("我的位置", text(prepare, R.id.et_car_manager_trip_info_start_location));

        // The ⋯ menu leads to the own trips.
        prepare.findViewById(R.id.iv_toolbar_more).performClick();
        GridView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.gv_toolbar_more_operation);
        // The popup's grid is filled after it is shown, so its single entry is waited for.
        StandIn.waitFor(() -> menu.getChildCount() == 1);
        assertEquals("行程凭证", text(menu.getChildAt(0), R.id.tv_item_form_toolbar_more_title));
        StandIn.tap(menu.getChildAt(0).findViewById(R.id.tv_item_form_toolbar_more_title));
        Intent trips = shadowOf(prepare).getNextStartedActivity();
        assertEquals(CarManageListActivity.class.getName(), trips.getComponent().getClassName());
        // The list opens with personal set to true, the own-certificates mode covered in
        // CarManageListTest.
        assertTrue(trips.getBooleanExtra("personal", false));

        // Without a destination it asks for one.
        prepare.findViewById(R.id.btn_car_manager_trip_go).performClick();
        assertEquals("请选择目的地", dialog(R.id.tv_dialog_alert_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_urge_alert_positive).performClick();

        destination(prepare);
        assertEquals("东方明珠", text(prepare, R.id.et_car_manager_trip_info_end_location));
        reason(prepare, "送合同");
        TripInfo started = go(prepare);
        JsonObject trip = server.find("carTravels", "id", started.getId());
        // The stored trip starts with status 0, car 1 and carType use, and carries the reason and
        // the destination's short name. Its trackId is a positive number, while the plate is
        // carried in the TripInfo itself.
        assertEquals("0", trip.get("status").getAsString());
        assertEquals("1", trip.get("car").getAsString());
        assertEquals("use", trip.get("carType").getAsString());
        assertEquals("送合同", trip.get("reason").getAsString());
        assertEquals("东方明珠", trip.getAsJsonObject("endPlace").get("addressAbbreviation").getAsString());
        assertTrue(Long.parseLong(trip.get("trackId").getAsString()) > 0);
        assertEquals("沪A12345", started.getLicensePlateNumber());
    }

    @Test
    public void aRunningTripResumesAndAnOverlongOneIsSettled() {
        // Drive.running seeds trip 9 as already running, so opening the screen finds it and asks
        // whether to resume.
        Drive.running(server, Drive.now(0));
        CarPrepareActivity prepare = open();
        StandIn.waitFor(() -> "已有行程".equals(dialog(R.id.tv_dialog_confirm_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        Intent travel = shadowOf(prepare).getNextStartedActivity();
        assertEquals(CarTravelActivity.class.getName(), travel.getComponent().getClassName());
        // Resuming sets alreadyLive and passes the stored trip 9 as info, without going through
        // go().
        assertTrue(travel.getBooleanExtra("alreadyLive", false));
        assertEquals("9", ((TripInfo) travel.getSerializableExtra("info")).getId());

        // Started a day ago, the trip is over the limit: it is closed where the device now is.
        server.find("carTravels", "id", "9").addProperty("startTime", "2024-05-20 09:00:00");
        CarPrepareActivity again = open();
        StandIn.waitFor(() -> dialog(R.id.tv_dialog_confirm_content).contains("超出限制"));
        assertEquals("关闭行程", dialog(R.id.btn_dialog_confirm_negative));
        // For an overlong trip the dialog's negative button reads 关闭行程. Clicking it sets status 2,
        // shows 关闭成功 and finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_negative).performClick();
        StandIn.waitFor(again::isFinishing);
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        JsonObject trip = server.find("carTravels", "id", "9");
        assertEquals("2", trip.get("status").getAsString());
        // Unnamed here, the place keeps the planned end's name with where the device really is.
        assertEquals("虹桥站", trip.getAsJsonObject("actualEndPlace").get("addressAbbreviation").getAsString());
        // 31.2304 is the setUp latitude, so the close records the device position and not the
        // planned end's.
        assertEquals(31.2304, trip.getAsJsonObject("actualEndPlace").get("latitude").getAsDouble(), 1e-6);
    }

    @Test
    public void aLongPressOnGoUploadsTheLocationLog() {
        // A one-line log, starting with a newline, is seeded under car-manage-log before the
        // screen opens.
        SPUtils.getInstance("log").put("car-manage-log", "\n2024-05-20 09:00:00      service:-->onCreate");
        CarPrepareActivity prepare = open();
        prepare.findViewById(R.id.btn_car_manager_trip_go).performLongClick();
        assertEquals("即将上传错误日志，是否继续？", dialog(R.id.tv_dialog_confirm_content));
        // The negative button cancels, so nothing is posted and a second long press asks again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_negative).performClick();
        prepare.findViewById(R.id.btn_car_manager_trip_go).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        // The local log is emptied only after the upload, so waiting for it to be empty marks the
        // post as done. Exactly one carLogs record results, for user 1001, at level 定位, with the
        // seeded text at the end of its payload.
        StandIn.waitFor(() -> SPUtils.getInstance("log").getString("car-manage-log").isEmpty());
        assertEquals(1, server.list("carLogs").size());
        JsonObject log = server.list("carLogs").get(0).getAsJsonObject();
        assertEquals("1001", log.get("userId").getAsString());
        assertEquals("定位", log.get("level").getAsString());
        assertTrue(log.get("payload").getAsString().endsWith("service:-->onCreate"));
    }

    @Test
    public void aDestinationChosenBeforeTheDeviceIsLocatedIsPlannedOnceItIs() {
        // A null last-known GPS location makes the first locate fail with the 定位异常 toast and
        // leaves no start point.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        CarPrepareActivity prepare = Robolectric.buildActivity(CarPrepareActivity.class, new Intent()).setup().get();
        StandIn.waitFor(() -> "定位异常".equals(ShadowToast.getTextOfLatestToast()));
        prepare.findViewById(R.id.et_car_manager_trip_info_end_location).requestFocus();
        Intent search = shadowOf(prepare).getNextStartedActivity();
        shadowOf(prepare).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("shortName", "东方明珠")
                .putExtra("fullName", "上海市浦东新区世纪大道1号").putExtra("latitude", 31.2397).putExtra("longitude", 121.4998));
        // The destination is accepted and shown even without a start, but no route is planned yet.
        assertEquals("东方明珠", text(prepare, R.id.et_car_manager_trip_info_end_location));

        // Drive.at restores the setUp position, and the refresh icon locates again. The pending
        // destination is then planned and gives the same 2.69 as when the start is known first.
        Drive.at(121.4737, 31.2304);
        prepare.findViewById(R.id.iv_car_manager_trip_info_refresh_location).performClick();
        StandIn.waitFor(() -> text(prepare, R.id.tv_car_manager_trip_bottom_distance).endsWith("公里"));
        assertEquals("2.69公里", text(prepare, R.id.tv_car_manager_trip_bottom_distance));
    }

    @Test
    public void theEnterKeyOpensTheSearchOnce() {
        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class, new Intent()).setup().get();
        EditText box = search.findViewById(R.id.et_search_search);
        box.setText("外滩");
        // Enter is sent as both ACTION_DOWN and ACTION_UP, as a real key press would be.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent find = shadowOf(search).getNextStartedActivity();
        assertEquals(AddressSearchActivity.class.getName(), find.getComponent().getClassName());
        assertEquals("外滩", find.getStringExtra("etSearch"));
        // A null second lookup proves that the key pair started AddressSearchActivity only once,
        // with the text in etSearch.
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
