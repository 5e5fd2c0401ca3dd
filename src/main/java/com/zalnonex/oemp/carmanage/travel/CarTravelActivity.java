/*
 * Shows a car trip in progress on an AMap map and lets the user close the trip or mark it as
 * arrived. The trip comes in as a serialized TripInfo extra, and its estimates fill the bottom
 * bar. When the trip has a start place, a driving route search then draws the route and replaces
 * those figures. Closing or arriving goes through a confirm dialog, a one-shot device location, an
 * optional reverse geocode and then CarTravelPresenter, which answers through enableButton and
 * closeSuccess. The shared closeInfo collects the terminal and track ids on entry and the actual
 * end place and status at close. The CarManageService track service is started on entry when the
 * intent says alreadyLive, and it is stopped before the close request.
 */
package com.zalnonex.oemp.carmanage.travel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.OnLocationListener;
import com.zalnonex.oemp.carmanage.cert.CarCertActivity;
import com.zalnonex.oemp.carmanage.eye.CarManageEyeUtils;
import com.zalnonex.oemp.carmanage.eye.CarManageService;
import com.zalnonex.oemp.carmanage.eye.CarMangeEyeInfo;
import com.zalnonex.oemp.carmanage.prepare.CarManageConfirmDialog;
import com.zalnonex.oemp.carmanage.prepare.DrivingRouteOverlay;
import com.zalnonex.oemp.carmanage.prepare.LocationPoint;
import com.zalnonex.oemp.carmanage.prepare.TripInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CarTravelView so the presenter can toggle the two action buttons and hand back the
 * closed trip.
 */
public class CarTravelActivity extends BaseActivity implements CarTravelView, View.OnClickListener {
    ImageView ivToolbarBack;
    TextView tvStartLocation, tvEndLocation;
    MapView mapView;
    ImageView ivNavi;
    TextView tvDistance, tvDuration, tvCar;
    Button btnClose, btnArrived;

    CarTravelPresenter presenter;

    /**
     * Trip passed in by the caller and set in getIntentData, which requires its end place to be
     * non-null before any later step reads it.
     */
    TripInfo tripInfo;

    AMap aMap;
    AMapNavi mapNavi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_travel;
    }

    @Override
    protected void initPresenter() {
        presenter = new CarTravelPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();

        // From Android M on, the layout extends under the status bar and the status bar icons are
        // drawn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Keeps the screen on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        tvStartLocation = findViewById(R.id.tv_car_manager_travel_info_start_location);
        tvEndLocation = findViewById(R.id.tv_car_manager_travel_info_end_location);
        mapView = findViewById(R.id.map_car_manager_travel_map);
        ivNavi = findViewById(R.id.iv_car_manager_travel_navi);
        tvCar = findViewById(R.id.tv_car_manager_travel_bottom_car);
        tvDistance = findViewById(R.id.tv_car_manager_travel_bottom_distance);
        tvDuration = findViewById(R.id.tv_car_manager_travel_bottom_duration);
        btnClose = findViewById(R.id.btn_car_manager_travel_close);
        btnArrived = findViewById(R.id.btn_car_manager_travel_arrived);

        // initMap reads mapView, so it must run after the view lookups above.
        initMap();
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        ivNavi.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnArrived.setOnClickListener(this);

        // Only valid intent data lets the page fill in; otherwise an error toast is shown and the
        // page finishes.
        if (getIntentData()) {
            initTripInfo();
        } else {
            showToast("后台返回数据有误");
            travelClose();
            finish();
        }
    }


    /**
     * Returns false when the intent is missing or the trip lacks an end place, an estimated
     * distance or an estimated duration. A missing start place is allowed and only skips route
     * drawing. On success it copies the terminal and track ids into closeInfo, which already
     * exists because field initializers run before any lifecycle method.
     */
    private boolean getIntentData() {
        if (null == getIntent()) {
            return false;
        }
        tripInfo = (TripInfo) getIntent().getSerializableExtra("info");
        Logger.json(GsonUtils.GsonToString(tripInfo));
        if (null == tripInfo.getEndPlace()) {
            return false;
        }
        if (null == tripInfo.getEstimatedDistance()) {
            return false;
        }
        if (null == tripInfo.getEstimatedTimeDuration()) {
            return false;
        }
        // When alreadyLive is true, the track service starts with the trip's track id, which
        // Long.parseLong requires to be a decimal number string.
        boolean alreadyLive = getIntent().getBooleanExtra("alreadyLive", false);
        if (alreadyLive) {
            createEyeTrack(Long.parseLong(tripInfo.getTrackId()));
        }
        closeInfo.setTerminalId(tripInfo.getTerminalId());
        closeInfo.setTrackId(tripInfo.getTrackId());
        return true;
    }

    private void initTripInfo() {
        if (null != tripInfo.getStartPlace()) {
            tvStartLocation.setText(tripInfo.getStartPlace().getAddressAbbreviation());
        }
        if (null != tripInfo.getEndPlace()) {
            tvEndLocation.setText(tripInfo.getEndPlace().getAddressAbbreviation());
        }
        tvCar.setText(tripInfo.getLicensePlateNumber());
        // Estimated distance is a string in meters, so "12340" becomes 12.34公里.
        String distance = String.format(Locale.CHINA, "%.02f公里", Float.parseFloat(tripInfo.getEstimatedDistance()) / 1000);
        tvDistance.setText(distance);
        // Estimated duration is in seconds and is truncated to whole minutes: "1250" / 60 gives
        // 20分钟.
        String duration = String.format(Locale.CHINA, "%d分钟", Integer.parseInt(tripInfo.getEstimatedTimeDuration()) / 60);
        tvDuration.setText(duration);

        // Without a start place, the estimates stay as they are and no route is drawn.
        if (null != tripInfo.getStartPlace()) {
            calculateRoute();
        }
    }

    /**
     * Takes the map from mapView and the shared navigation instance built on the application
     * context, then turns off the zoom buttons and the rotate and tilt gestures.
     */
    private void initMap() {
        aMap = mapView.getMap();
        mapNavi = AMapNavi.getInstance(BaseApplication.getInstance());
        //获取地图的Ui实例
        UiSettings uiSettings = aMap.getUiSettings();
        //禁用缩放控件
        uiSettings.setZoomControlsEnabled(false);
        //禁用旋转
        uiSettings.setRotateGesturesEnabled(false);
        //禁用倾斜
        uiSettings.setTiltGesturesEnabled(false);
    }

    /**
     * Asks AMap for a driving route from the start place to the end place. The answer arrives
     * asynchronously in onDriveRouteSearched, where the first path replaces the intent's estimates
     * and is drawn on the map. Callers must make sure the start place is non-null.
     */
    private void calculateRoute() {
        RouteSearch search = new RouteSearch(this);
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int type) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int type) {
                // 1000 is the success code that AMap search callbacks report. Any other code, or
                // an empty path list, only shows a toast and leaves the estimates in place.
                if (type == 1000) {
                    List<DrivePath> paths = result.getPaths();
                    if (null == paths || paths.size() <= 0) {
                        showToast("路线规划失败");
                        return;
                    }
                    DrivePath path = paths.get(0);
                    String distance = String.format(Locale.CHINA, "%.02f公里", path.getDistance() / 1000);
                    tvDistance.setText(distance);
                    // The raw meters and seconds are kept as view tags next to the formatted text;
                    // for example, 8500 meters shows 8.50公里 with the tag "8500.0".
                    tvDistance.setTag(String.valueOf(path.getDistance()));
                    String duration = String.format(Locale.CHINA, "%d分钟", path.getDuration() / 60);
                    tvDuration.setText(duration);
                    tvDuration.setTag(String.valueOf(path.getDuration()));
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            CarTravelActivity.this, aMap, path,
                            result.getStartPos(),
                            result.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    // Clearing before addToMap removes overlays left from an earlier search, so
                    // only this path shows.
                    aMap.clear();// 清理地图上的所有覆盖物
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();

                    showBlueLocationIcon();
                } else {
                    showToast("路线规划失败");
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int type) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int type) {
            }
        });

        LatLonPoint start = new LatLonPoint(tripInfo.getStartPlace().getLatitude(), tripInfo.getStartPlace().getLongitude());
        LatLonPoint end = new LatLonPoint(tripInfo.getEndPlace().getLatitude(), tripInfo.getEndPlace().getLongitude());
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 10, null, null, "");
        // If the search fails to start, the error is only logged and the page keeps the intent's
        // estimates.
        try {
            search.calculateDriveRouteAsyn(query);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    private void showBlueLocationIcon() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Starts the track service with the user id from the "personal" preferences, the track id and
     * a fixed service id. It returns early when the service is already running, so entering the
     * page again does not start a second one.
     */
    private void createEyeTrack(long id) {
        if (CarManageEyeUtils.isServiceRunning(getApplicationContext(), CarManageService.class.getName())) {
            return;
        }
        Intent intent = new Intent(this, CarManageService.class);
        intent.putExtra("terminalName", SPUtils.getInstance("personal").getString("userId"));
        intent.putExtra("trackId", id);
        intent.putExtra("serviceId", 97198L);
        // From Android O on, the service is started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Back only finishes the page without closing the trip; the navigation icon opens AMap
     * navigation; close and arrived each ask for confirmation first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.iv_car_manager_travel_navi:
                goNaviActivity();
                break;
            case R.id.btn_car_manager_travel_close:
                travelClose();
                break;
            case R.id.btn_car_manager_travel_arrived:
                travelArrived();
                break;
            default:
                break;
        }
    }

    private void goNaviActivity() {
        // With no start place, a null start lets the navigation page start where the device is.
        Poi startPoi = null;
        if (null != tripInfo.getStartPlace()) {
            LatLng start = new LatLng(tripInfo.getStartPlace().getLatitude(), tripInfo.getStartPlace().getLongitude());
            startPoi = new Poi(tripInfo.getStartPlace().getAddressAbbreviation(), start, "");
        }
        LatLng end = new LatLng(tripInfo.getEndPlace().getLatitude(), tripInfo.getEndPlace().getLongitude());
        Poi endPoi = new Poi(tripInfo.getEndPlace().getAddressAbbreviation(), end, "");
        // Opens in driving navigation mode with no waypoints.
        AmapNaviParams params = new AmapNaviParams(startPoi, null, endPoi, AmapNaviType.DRIVER, AmapPageType.NAVI);
        AmapNaviPage.getInstance().showRouteActivity(BaseApplication.getInstance(), params, null);
    }

    /**
     * The confirm dialogs call this with false before a close request, so a second tap cannot
     * start another close. The presenter calls it with true once the request finishes.
     */
    @Override
    public void enableButton(boolean enable) {
        btnClose.setEnabled(enable);
        btnArrived.setEnabled(enable);
    }

    /**
     * Receives the trip as the server returned it after closing. Status "1" opens CarCertActivity
     * with the trip id and, when known, the start coordinates under "lai" and "lon"; any other
     * status shows a toast and leaves the page.
     */
    @Override
    public void closeSuccess(TripInfo info) {
        if ("1".equals(info.getStatus())) {
            Intent intent = new Intent(this, CarCertActivity.class);
            if (info.getStartPlace() != null) {
                intent.putExtra("lai", info.getStartPlace().getLatitude());
                intent.putExtra("lon", info.getStartPlace().getLongitude());
            }
            intent.putExtra("certId", info.getId());
            startActivity(intent);
            finish();
        } else {
            showToast("关闭成功");
            finish();
        }
    }

    /**
     * Closing without arrival sends status "2".
     */
    private void travelClose() {
        CarManageConfirmDialog dialog = new CarManageConfirmDialog(this);
        dialog.setTitle("关闭行程");
        dialog.setContent("请确认是否关闭行程");
        dialog.setPositiveClick(new CarManageConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                enableButton(false);
                changeTravelState("2");
            }
        });
        dialog.show();
    }

    /**
     * Arrival sends status "1", the same value closeSuccess checks before opening CarCertActivity.
     */
    private void travelArrived() {
        CarManageConfirmDialog dialog = new CarManageConfirmDialog(this);
        dialog.setTitle("到达目的地");
        dialog.setContent("请确认是否当前地点为目的地，并且关闭行程");
        dialog.setPositiveClick(new CarManageConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                enableButton(false);
                changeTravelState("1");
            }
        });
        dialog.show();
    }

    /**
     * Fetches one device location. When it has neither a POI name nor an address, the name comes
     * from a reverse geocode; otherwise both strings are passed on as they are, and either one may
     * be empty.
     */
    private void changeTravelState(final String status) {
        BaseApplication.getInstance().getLocation(new OnLocationListener() {
            @Override
            public void onLocation(AMapLocation location) {
                Logger.json(GsonUtils.GsonToString(location));
                String locationName = location.getPoiName();
                String address = location.getAddress();
                if (TextUtils.isEmpty(locationName) && TextUtils.isEmpty(address)) {
                    LatLonPoint temp = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    getNameFromPosition(temp, status);
                } else {
                    afterGetRealEndLocation(locationName, address, location.getLatitude(), location.getLongitude(), status);
                }
            }
        });
    }

    /**
     * Reverse geocodes the device point within a 200 meter radius. On success, the formatted
     * address serves as both the name and the full address. On failure, the planned end place's
     * names are used together with the device coordinates.
     */
    private void getNameFromPosition(final LatLonPoint point, final String status) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(CarTravelActivity.this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                if (code == 1000) {
                    String addr = result.getRegeocodeAddress().getFormatAddress();
                    afterGetRealEndLocation(addr, addr, point.getLatitude(), point.getLongitude(), status);
                } else {
                    String addr = tripInfo.getEndPlace().getAddressAbbreviation();
                    String addrFull = tripInfo.getEndPlace().getAddressFullName();
                    afterGetRealEndLocation(addr, addrFull, point.getLatitude(), point.getLongitude(), status);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int code) {
            }
        });
        RegeocodeQuery query = new RegeocodeQuery(point, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Fills closeInfo with the actual end place and the status, stops the track service, then
     * sends the close request. The status must be set before closeTravel because the presenter
     * serializes closeInfo as it stands at that moment.
     */
    private void afterGetRealEndLocation(String name, String address, double lai, double lon, String status) {
        LocationPoint temp = new LocationPoint();
        temp.setLatitude(lai);
        temp.setLongitude(lon);
        temp.setAddressAbbreviation(name);
        temp.setAddressFullName(address);
        closeInfo.setActualEndPlace(temp);
        stopService();
        closeInfo.setStatus(status);
        presenter.closeTravel(tripInfo.getId(), closeInfo);
    }

    /**
     * Because of the running check, calling this when no track was started does nothing.
     */
    private void stopService() {
        if (CarManageEyeUtils.isServiceRunning(getApplicationContext(), CarManageService.class.getName())) {
            Intent intent = new Intent(this, CarManageService.class);
            stopService(intent);
            CarManageEyeUtils.printLog();
        }
    }

    /**
     * mapView is assigned only in initView, so mapView.onCreate needs super.onCreate to have run
     * initView. The map view's lifecycle calls below follow the activity's.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Registered in onStart and unregistered in onStop, so onEyeTrackResult only runs between
     * these two calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. A result whose isCreate is false logs its message, shows a toast
     * and finishes the page; a successful one only logs the ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEyeTrackResult(CarMangeEyeInfo data) {
        Logger.d("terminalId:" + data.getTerminalId() + "\ntrackId:" + data.getTrackId());
        if (!data.isCreate()) {
            Logger.d(data.getMessage());
            showToast("服务启动失败，请检查手机设置");
            finish();
        }
    }

    /**
     * Request body for the close call, filled in two stages: the ids in getIntentData, then the
     * actual end place and status in afterGetRealEndLocation.
     */
    CloseTripInfo closeInfo = new CloseTripInfo();
}
