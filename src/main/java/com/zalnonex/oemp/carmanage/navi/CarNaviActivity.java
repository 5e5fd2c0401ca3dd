/*
 * Shows a planned driving route between a trip's start and end places on an AMap navigation view.
 * The trip arrives in the intent, and initMap prepares the map and the shared navigation instance.
 * calculateRoute then requests the route and registers a listener that draws the first calculated
 * path. The listener is removed in onDestroy because the navigation instance comes from the
 * application, not from the activity.
 */
package com.zalnonex.oemp.carmanage.navi;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.carmanage.prepare.MapNaviListener;
import com.zalnonex.oemp.carmanage.prepare.TripInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class CarNaviActivity extends BaseActivity implements CarNaviView {

    AMapNaviView mapView;
    CarNaviPresenter presenter;
    AMap aMap;
    AMapNavi mapNavi;
    TripInfo info;
    MapNaviListener naviListener;

    @Override
    protected void initPresenter() {
        presenter = new CarNaviPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_navi;
    }

    @Override
    protected void initView() {
        initStatusBar();
        mapView = findViewById(R.id.map_car_manager_navi_map);
        initMap();
    }

    @Override
    protected void initData() {
        initIntent();
        calculateRoute();
    }

    private void initIntent() {
        if (getIntent() == null) {
            finish();
            return;
        }
        // calculateRoute dereferences both places of this trip, so the extra must carry a start
        // and an end place.
        info = (TripInfo) getIntent().getSerializableExtra("info");

        Logger.json(GsonUtils.GsonToString(info));
    }

    private void initMap() {
        aMap = mapView.getMap();
        // calculateRoute uses aMap and mapNavi, so this has to run before it.
        mapNavi = AMapNavi.getInstance(BaseApplication.getInstance());
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
    }

    /**
     * Start and end go in as single-element lists, and no waypoints are passed.
     */
    private void calculateRoute() {
        NaviLatLng start = new NaviLatLng();
        start.setLatitude(info.getStartPlace().getLatitude());
        start.setLongitude(info.getStartPlace().getLongitude());
        List<NaviLatLng> startList = new ArrayList<>();
        startList.add(start);
        NaviLatLng end = new NaviLatLng();
        end.setLatitude(info.getEndPlace().getLatitude());
        end.setLongitude(info.getEndPlace().getLongitude());
        List<NaviLatLng> endList = new ArrayList<>();
        endList.add(end);
        int type = 2;
        mapNavi.calculateDriveRoute(startList, endList, null, type);
        // Route results arrive asynchronously through this listener rather than as a return value.
        naviListener = new MapNaviListener() {
            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                super.onCalculateRouteSuccess(ints);
                // An empty id array means there is no route to draw; otherwise the first of the
                // navigation paths is drawn.
                if (ints.length <= 0) {
                    return;
                }
                AMapNaviPath mAMapNaviPath = mapNavi.getNaviPaths().get(0);
                drawRoutes(mAMapNaviPath);
            }

            @Override
            public void onCalculateRouteFailure(int i) {
                super.onCalculateRouteFailure(i);
                Logger.e("error:" + i);
            }
        };
        mapNavi.addAMapNaviListener(naviListener);
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener stops the application-scoped navigation instance from calling
        // back into this destroyed activity and from keeping it referenced.
        if (mapNavi != null && naviListener != null) {
            mapNavi.removeAMapNaviListener(naviListener);
        }
        super.onDestroy();
    }

    private void drawRoutes(AMapNaviPath mAMapNaviPath) {
        // The camera is flattened to zero tilt, and the overlay is drawn without traffic
        // colouring.
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay mRouteOverLay = new RouteOverLay(aMap, mAMapNaviPath, this);
        mRouteOverLay.setTrafficLine(false);
        mRouteOverLay.addToMap();
    }

}
