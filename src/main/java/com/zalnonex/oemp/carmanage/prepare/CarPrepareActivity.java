/*
 * Screen where a driver prepares a car trip. It locates the start point, takes a destination from
 * a search screen, plans a driving route for distance and duration, checks the bound public or
 * private car (a private plate is confirmed by photo recognition) and collects a reason. Pressing
 * GO validates the form, starts CarManageService and waits for a CarMangeEyeInfo event, whose
 * terminal and track ids go into the TripInfo sent through CarPreparePresenter. The presenter
 * answers through the CarPrepareView methods: bound car, recognition result, trip created and trip
 * closed. State is shared through fields and view tags: tvCar's tag holds the BindCar, and the
 * tags of tvDistance and tvDuration hold the raw route figures that createTrip requires.
 */
package com.zalnonex.oemp.carmanage.prepare;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.AMapException;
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
import com.zalnonex.oemp.camera.CameraActivity;
import com.zalnonex.oemp.carmanage.add.AddCarInFoActivity;
import com.zalnonex.oemp.carmanage.cert.CarCertActivity;
import com.zalnonex.oemp.carmanage.eye.CarManageEyeUtils;
import com.zalnonex.oemp.carmanage.eye.CarManageService;
import com.zalnonex.oemp.carmanage.eye.CarMangeEyeInfo;
import com.zalnonex.oemp.carmanage.list.CarManageListActivity;
import com.zalnonex.oemp.carmanage.search.SearchCarActivity;
import com.zalnonex.oemp.carmanage.travel.CarTravelActivity;
import com.zalnonex.oemp.carmanage.travel.CloseTripInfo;
import com.zalnonex.oemp.carmanage.voice.CarVoiceInputActivity;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.FormToolbarMorePopup;
import com.zalnonex.oemp.view.segmentedbutton.SegmentedButtonGroup;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CarPrepareView so the presenter can push results back to this screen, and handles its
 * own taps in onClick by switching on view ids.
 */
public class CarPrepareActivity extends BaseActivity implements CarPrepareView, View.OnClickListener {

    /**
     * 申请单头部
     */
    //返回
    ImageView ivToolbarBack;
    //更多
    ImageView ivToolbarMore;
    /**
     * 申请单
     */
    //选项卡
    SegmentedButtonGroup sbType;
    //出发地
    EditText etStartLocation;
    //刷新定位
    ImageView ivRefresh;
    //目的地
    EditText etEndLocation;
    //文字或者拍照识别车牌号
    TextView tvCar;
    ImageView ivCar;
    //拍照状态
    ImageView ivCameraState;
    //用车事由
    TextView tvReason;
    ImageView ivModifyReason;
    //拍照
    ImageView ivCameraArrow;
    /**
     * 地图
     */
    MapView mapView;
    /**
     * 底部
     */
    //详情试图
    ViewGroup layoutBottom;
    //距离
    TextView tvDistance;
    //预计耗时
    TextView tvDuration;
    //GO按钮
    Button btnGo;

    //标识是否包含审核中的私车
    boolean isCarApproving = false;
    //标识是否未创建私车
    boolean isNoCar = true;

    /**
     * Map controller taken from mapView in initMap; afterGetStartLocation and the route overlays
     * use it, so they depend on initView having run first.
     */
    AMap aMap;
    /**
     * Created in initPresenter and returned by getPresenter. Bound-car lookup, plate recognition,
     * trip creation and closing, the current-trip lookup and the error log upload are all
     * requested through it.
     */
    CarPreparePresenter presenter;

    //起点
    LocationPoint startLocationPoint;
    //终点
    LocationPoint endLocationPoint;
    FormToolbarMorePopup toolbarMorePopup;
    /**
     * Built lazily by getLocationForPoiName on its first call and reused afterwards; getLocation
     * does not use it and asks BaseApplication for a fix instead.
     */
    AMapLocationClient locationClient;
    /**
     * Request codes for results handled in onActivityResult. They must stay distinct from each
     * other and from the whitelist's CarManageEyeUtils.WHTIE_LIST_REQUEST_CODE.
     */
    final int SEARCH_END_LOCATION = 100;
    /**
     * Request code for the voice input screen; the returned text comes back in the "content"
     * extra.
     */
    final int REASON_VOICE_INPUT = 200;
    /**
     * Request code for the camera screen; the first path in "cameraPicList" is sent for plate
     * recognition.
     */
    final int CAMERA_CAR = 300;
    /**
     * Request code for the car creation screen; an OK result sets isCarApproving and clears
     * isNoCar.
     */
    final int CREATE_CAR = 400;
    /**
     * Navigation singleton bound to the application context in initMap.
     */
    AMapNavi mapNavi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_prepare;
    }

    @Override
    protected void initPresenter() {
        presenter = new CarPreparePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        //浅色状态栏，布局延伸到状态栏下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(9216);
        }
        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        ivToolbarMore = findViewById(R.id.iv_toolbar_more);
        sbType = findViewById(R.id.sb_car_prepare_type);
        etStartLocation = findViewById(R.id.et_car_manager_trip_info_start_location);
        etEndLocation = findViewById(R.id.et_car_manager_trip_info_end_location);
        ivRefresh = findViewById(R.id.iv_car_manager_trip_info_refresh_location);
        tvCar = findViewById(R.id.tv_car_manager_trip_info_car);
        tvReason = findViewById(R.id.tv_car_manager_trip_info_reason);
        ivModifyReason = findViewById(R.id.iv_car_manager_trip_info_reason_modify);
        ivCar = findViewById(R.id.iv_car_manager_trip_info_car_icon);
        ivCameraState = findViewById(R.id.iv_car_manager_trip_info_camera_state);
        ivCameraArrow = findViewById(R.id.iv_car_manager_trip_info_camera_arrow);

        mapView = findViewById(R.id.map_car_manager_trip_map);

        layoutBottom = findViewById(R.id.layout_car_manager_trip_bottom);
        tvDistance = findViewById(R.id.tv_car_manager_trip_bottom_distance);
        tvDuration = findViewById(R.id.tv_car_manager_trip_bottom_duration);
        btnGo = findViewById(R.id.btn_car_manager_trip_go);

        // initMap reads mapView, so it must run after every view has been bound.
        initMap();
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        ivToolbarMore.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        tvReason.setOnClickListener(this);
        ivModifyReason.setOnClickListener(this);
        btnGo.setOnClickListener(this);
        tvCar.setOnClickListener(this);
        ivCameraArrow.setOnClickListener(this);
        // A long press on GO is a separate path from the tap. After confirmation it only asks the
        // presenter to upload the error log, and it returns true so that no click follows the long
        // press.
        btnGo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CarManageConfirmDialog dialog = new CarManageConfirmDialog(CarPrepareActivity.this);
                dialog.setTitle("警告");
                dialog.setContent("即将上传错误日志，是否继续？");
                dialog.setPositiveClick(new CarManageConfirmDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        presenter.uploadErrorLog();
                    }
                });
                dialog.show();
                return true;
            }
        });
        // Keeps the soft keyboard away from the destination field, which is filled only from the
        // search screen.
        disableShowSoftInput();
        initToolbarMore();
        //获取首次选中
        int position = SPUtils.getInstance("personal").getInt("usualCarType", 0);
        sbType.setPosition(position);
        // Switching type locks the selector and clears the BindCar tag, so verifyInfo rejects the
        // form until the new lookup answers. It then resets the car field and icons and asks for
        // the bound car of the new type. The selector stays unclickable until
        // enableChangeCarType(true) is called.
        sbType.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                enableChangeCarType(false);
                tvCar.setTag(null);
                changeCarCamera(position);
                getBindCar(position);
            }
        });
        // Focusing the destination field never allows typing: focus is dropped at once and the
        // search screen opens, and its result is handled under SEARCH_END_LOCATION.
        etEndLocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etEndLocation.clearFocus();
                    goSearchEndLocationActivity();
                }
            }
        });
        // Startup order: the start location, the user's current trip, the icons and bound car for
        // the preselected type, and finally the whitelist check on API 23 and later, which may
        // open another screen.
        getLocation();
        //用户当前行程
        presenter.getUserNowTravel();
        changeCarCamera(position);
        getBindCar(position);
        checkWhiteList();
    }

    private void initToolbarMore() {
        toolbarMorePopup = new FormToolbarMorePopup(this);
        // The menu's single entry opens the list of trips the user created.
        toolbarMorePopup.addCustomItem("行程凭证", "#4C88FF", "project_icon_more_archive", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTripListActivity();
            }
        });
    }

    private void checkWhiteList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requested only on M and later. The result is handled under its request code in
            // onActivityResult.
            if (!CarManageEyeUtils.inWhiteList(this)) {
                startActivityForResult(CarManageEyeUtils.doRequestWhiteList(this), CarManageEyeUtils.WHTIE_LIST_REQUEST_CODE);
            }
        }
    }

    /**
     * tvCar's tag is the one record of the bound car; verifyInfo, showORCResult and createTrip all
     * read the BindCar from it. Only a public car ("use") shows its plate right away, while a
     * private plate must come from photo recognition. Clearing isNoCar makes a tap on the car
     * field open the camera.
     */
    @Override
    public void showBindCar(BindCar bindCar) {
        tvCar.setTag(bindCar);
        if ("use".equals(bindCar.getVehicleType())) {
            tvCar.setText(bindCar.getLicensePlateNumber());
        }
        isNoCar = false;
    }

    /**
     * For position 0 (public) this only shows a dialog. For private cars, carStatus "1" sets
     * isCarApproving and clears isNoCar, so a later tap opens the camera and verifyInfo repeats
     * the same dialog. Any other status, null included, offers the car creation screen.
     */
    @Override
    public void showNoBindCarHint(String carStatus) {
        if (sbType.getPosition() == 0) {
            CarManageAlertDialog dialog = new CarManageAlertDialog(this);
            dialog.setTitle("未绑定公有车辆");
            dialog.setContent("请联系管理绑定公有车辆后才可以创建公有行程");
            dialog.show();
        } else {
            if ("1".equals(carStatus)) {
                tvCar.setHint("拍照获取车牌");
                isCarApproving = true;
                isNoCar = false;

                CarManageAlertDialog dialog = new CarManageAlertDialog(this);
                dialog.setTitle("审核未通过");
                dialog.setContent("您创建的私车暂未审核通过，如有疑问请联系管理人员");
                dialog.show();
            } else {
                tvCar.setHint("未创建私车");
                CarManageConfirmDialog dialog = new CarManageConfirmDialog(this);
                dialog.setTitle("未创建私车信息");
                dialog.setContent("请先创建私有车辆后才可以继续创建私车行程");
                dialog.setCustomText("取消", "去创建");
                dialog.setPositiveClick(new CarManageConfirmDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        goCreateCarActivity();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void enableChangeCarType(boolean enable) {
        sbType.setClickable(enable);
    }

    @Override
    public void showPublicCarIcon() {
        // A public car needs no photo check, so the result icon and the camera arrow are hidden.
        ivCar.setImageResource(R.mipmap.car_icon_map_number);
        tvCar.setHint("暂未绑定公车");
        ivCameraState.setVisibility(View.GONE);
        ivCameraArrow.setVisibility(View.GONE);
    }

    @Override
    public void showPrivateCameraIcon() {
        // ivCameraState is left as it is here; showORCResult makes it visible once a recognition
        // result exists.
        ivCar.setImageResource(R.mipmap.car_icon_map_photo);
        tvCar.setHint("拍照获取车牌");
        ivCameraArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showORCResult(boolean recognized, String license) {
        // Spaces are removed from the recognized text before it is compared with the bound plate,
        // so "AB 123" matches a bound "AB123". A mismatch still fills the field and verifyInfo is
        // what blocks the trip. A failed recognition empties the field, and verifyInfo reports
        // that as not yet recognized.
        if (recognized && license != null) {
            if (tvCar.getTag() != null && license.replace(" ", "").equals(((BindCar) tvCar.getTag()).getLicensePlateNumber())) {
                ivCameraState.setImageResource(R.mipmap.car_number_success);
                tvCar.setText(license);
            } else {
                ivCameraState.setImageResource(R.mipmap.car_number_fail);
                tvCar.setText(license);
            }
        } else {
            ivCameraState.setImageResource(R.mipmap.car_number_fail);
            tvCar.setText("");

            CarManageAlertDialog dialog = new CarManageAlertDialog(this);
            dialog.setTitle("提示");
            dialog.setContent("识别失败");
            dialog.show();
        }
        ivCameraState.setVisibility(View.VISIBLE);
    }

    @Override
    public void createTripSuccess(TripInfo info, boolean alreadyLive) {
        // An abnormal trip is offered only two ways out. The negative choice closes it with status
        // "2" and the positive one with "1", both via changeTravelState, and closeSuccess opens
        // the certificate screen only for "1".
        if (info.isAbnormal()) {
            CarManageConfirmDialog dialog = new CarManageConfirmDialog(this);
            dialog.setTitle("提示");
            dialog.setContent("您当前行程距离或时间已超出限制，请选择手动结束行程");
            dialog.setCustomText("关闭行程", "到达目的地");
            dialog.setCustomColor(Color.parseColor("#FF5A66"), Color.parseColor("#4C88FF"));
            dialog.setNegativeClickListener(new CarManageConfirmDialog.onNegativeClickListener() {
                @Override
                public void onNegativeClick() {
                    changeTravelState("2", info);
                }
            });
            dialog.setPositiveClick(new CarManageConfirmDialog.onPositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    changeTravelState("1", info);
                }

            });
            dialog.show();
        } else {
            // When alreadyLive is true, alertGotoTravel sends the user to the running trip instead
            // of starting the newly created one here.
            if (alreadyLive) {
                //跳转到行程页面
                alertGotoTravel(info);
            } else {
                // If the returned trip has no plate, the car field's text is used, which for a
                // private car is the recognized plate.
                if (TextUtils.isEmpty(info.getLicensePlateNumber())) {
                    info.setLicensePlateNumber(tvCar.getText().toString());
                }
                // EventBus is released before leaving, so this screen handles no further
                // CarMangeEyeInfo while the travel screen starts; onStop alone would release it
                // later.
                EventBus.getDefault().unregister(this);
                Intent intent = new Intent(CarPrepareActivity.this, CarTravelActivity.class);
                intent.putExtra("info", info);
                intent.putExtra("alreadyLive", false);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 改变行程状态
     *
     * @param status
     * @param info
     */
    private void changeTravelState(String status, TripInfo info) {
        // The device's position at the moment of closing becomes the actual end place. When the
        // fix has neither a POI name nor an address, the names come from reverse geocoding
        // instead.
        BaseApplication.getInstance().getLocation(new OnLocationListener() {
            @Override
            public void onLocation(AMapLocation location) {
                Logger.json(GsonUtils.GsonToString(location));
                String poiName = location.getPoiName();
                String address = location.getAddress();

                if (TextUtils.isEmpty(poiName) && TextUtils.isEmpty(address)) {
                    LatLonPoint position = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    getNameFromPosition(position, status, info);
                } else {
                    afterGetRealEndLocation(poiName, address, location.getLatitude(), location.getLongitude(), status, info);
                }
            }
        });
    }

    /**
     * 重新逆地址解析实际到达位置
     *
     * @param latLng
     */
    private void getNameFromPosition(LatLonPoint latLng, String status, TripInfo info) {
        //重新逆地址解析
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        // On success both names are the formatted address. On any error code the planned
        // destination's names are used, while the coordinates stay the real ones.
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    String addressName = result.getRegeocodeAddress().getFormatAddress();
                    afterGetRealEndLocation(addressName, addressName, latLng.getLatitude(), latLng.getLongitude(), status, info);
                } else {
                    String shortName = info.getEndPlace().getAddressAbbreviation();
                    String fullName = info.getEndPlace().getAddressFullName();
                    afterGetRealEndLocation(shortName, fullName, latLng.getLatitude(), latLng.getLongitude(), status, info);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Searches within 200 meters of the point, with coordinates given in AMap's own system.
        RegeocodeQuery query = new RegeocodeQuery(latLng, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 获取到实际到达位置后
     *
     * @param shortName
     * @param fullName
     * @param lat
     * @param lon
     */
    private void afterGetRealEndLocation(String shortName, String fullName, double lat, double lon, String status, TripInfo info) {
        // Closing needs the actual end place plus the same terminal and track ids that were given
        // when the trip was created.
        LocationPoint realEndPlace = new LocationPoint();
        realEndPlace.setLatitude(lat);
        realEndPlace.setLongitude(lon);
        realEndPlace.setAddressAbbreviation(shortName);
        realEndPlace.setAddressFullName(fullName);

        CloseTripInfo closeTripInfo = new CloseTripInfo();
        closeTripInfo.setActualEndPlace(realEndPlace);
        closeTripInfo.setTerminalId(info.getTerminalId());
        closeTripInfo.setTrackId(info.getTrackId());
        // The tracking service is stopped before the close request is sent, whatever the server
        // answers later.
        stopService();
        closeTripInfo.setStatus(status);
        presenter.closeTravel(info.getId(), closeTripInfo);
    }

    /**
     * 停止轨迹服务
     */
    private void stopService() {
        // Checked first so that stopService is called only when the service is found running.
        if (CarManageEyeUtils.isServiceRunning(getApplicationContext(), CarManageService.class.getName())) {
            stopService(new Intent(this, CarManageService.class));
        }
    }

    /**
     * 跳转到创建车辆界面
     */
    private void goCreateCarActivity() {
        startActivityForResult(new Intent(this, AddCarInFoActivity.class), CREATE_CAR);
    }

    /**
     * 弹窗提示跳转行程
     *
     * @param info
     */
    private void alertGotoTravel(TripInfo info) {
        // When this screen was opened with the "fromService" extra, it goes straight to the
        // running trip with FLAG_ACTIVITY_SINGLE_TOP and does not ask.
        if (getIntent() != null && getIntent().getBooleanExtra("fromService", false)) {
            EventBus.getDefault().unregister(this);
            Intent intent = new Intent(CarPrepareActivity.this, CarTravelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("info", info);
            intent.putExtra("alreadyLive", true);
            startActivity(intent);
            finish();
        } else {
            CarManageConfirmDialog dialog = new CarManageConfirmDialog(CarPrepareActivity.this);
            dialog.setTitle("已有行程");
            dialog.setContent("您当前有行程尚未结束,是否跳转到行程页面？");
            dialog.setPositiveClick(new CarManageConfirmDialog.onPositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    EventBus.getDefault().unregister(CarPrepareActivity.this);
                    Intent intent = new Intent(CarPrepareActivity.this, CarTravelActivity.class);
                    intent.putExtra("info", info);
                    intent.putExtra("alreadyLive", true);
                    //创建状态进入
                    startActivity(intent);
                    finish();
                }
            });

            // Declining also finishes this screen rather than returning to the form.
            dialog.setNegativeClickListener(new CarManageConfirmDialog.onNegativeClickListener() {
                @Override
                public void onNegativeClick() {
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void getStartLocation() {
        refreshLocation();
    }

    @Override
    public void closeSuccess(TripInfo info) {
        // Status "1" opens the certificate screen with the trip id and, when a start place exists,
        // its coordinates under the "lai" and "lon" keys; any other status only shows a toast.
        // Both paths finish this screen.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The whitelist check comes before the general result check, so a refused whitelist
        // request finishes the screen and then also returns at the next test.
        super.onActivityResult(requestCode, resultCode, data);
        //如果没有进入白名单仍然退出
        if (requestCode == CarManageEyeUtils.WHTIE_LIST_REQUEST_CODE && resultCode != RESULT_OK) {
            this.finish();
        }
        // Every later branch needs RESULT_OK, so a cancelled picker leaves the form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SEARCH_END_LOCATION) {
            if (data == null) {
                return;
            }

            // Missing coordinates default to 0. The bottom panel is shown at once, and its figures
            // update only when onDriveRouteSearched succeeds.
            LocationPoint locationPoint = new LocationPoint();
            locationPoint.setLongitude(data.getDoubleExtra("longitude", 0));
            locationPoint.setLatitude(data.getDoubleExtra("latitude", 0));
            locationPoint.setAddressAbbreviation(data.getStringExtra("shortName"));
            locationPoint.setAddressFullName(data.getStringExtra("fullName"));
            endLocationPoint = locationPoint;

            etEndLocation.setText(endLocationPoint.getAddressAbbreviation());
            calculateDriveRoute();
            //显示行程距离信息
            layoutBottom.setVisibility(View.VISIBLE);
        }
        if (requestCode == REASON_VOICE_INPUT) {
            if (data == null) {
                return;
            }
            String content = data.getStringExtra("content");
            tvReason.setText(content);
        }
        if (requestCode == CAMERA_CAR) {
            if (data == null) {
                return;
            }
            // Only the first picture is used; a missing or empty list leaves the car field as it
            // was.
            List<String> pictureList = data.getStringArrayListExtra("cameraPicList");
            if (pictureList == null || pictureList.size() <= 0) {
                return;
            }
            String localCameraPhotoPath = pictureList.get(0);
            // This exact text marks recognition in progress. verifyInfo treats it like an empty
            // field until showORCResult replaces it.
            tvCar.setText("识别中...");
            presenter.uploadPicAndOCR(localCameraPhotoPath);
        }
        if (requestCode == CREATE_CAR) {
            //创建成功后
            isCarApproving = true;
            isNoCar = false;
            showPrivateCameraIcon();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.iv_toolbar_more:
                showToolbarMore();
                break;
            case R.id.iv_car_manager_trip_info_refresh_location:
                refreshLocation();
                break;
            // The button is disabled first, so repeated taps are ignored while a submission is
            // under way. It is re-enabled here when a check fails, and otherwise by createEyeTrack
            // or onEyeTrackResult.
            case R.id.btn_car_manager_trip_go:
                enableCommitButton(false);
                if (!verifyInfo()) {
                    enableCommitButton(true);
                    return;
                }
                // The type is saved only once the form passes, and tracking then starts with track
                // id 0. The trip itself is created later, in onEyeTrackResult.
                saveCarType();
                createEyeTrack(0);
                break;
            case R.id.tv_car_manager_trip_info_reason:
            case R.id.iv_car_manager_trip_info_reason_modify:
                goReasonActivity();
                break;
            case R.id.tv_car_manager_trip_info_car:
            case R.id.iv_car_manager_trip_info_camera_arrow:
                //私车，则它是拍照识别
                if (sbType.getPosition() == 1) {
                    //没有创建私车，则跳转创建私车页面，如有私车，则进行拍照
                    if (!isNoCar) {
                        goCameraActivity();
                    } else {
                        goCreateCarActivity();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 保存用户习惯选择
     */
    private void saveCarType() {
        SPUtils.getInstance("personal").put("usualCarType", sbType.getPosition());
    }

    /**
     * 启用提交按钮
     *
     * @param enable
     */
    private void enableCommitButton(boolean enable) {
        btnGo.setEnabled(enable);
    }

    /**
     * 校验申请信息
     *
     * @return
     */
    private boolean verifyInfo() {
        // Checks run in a fixed order and stop at the first failure, each with its own dialog:
        // start point, destination, bound car, private plate recognition, reason. Start and end
        // are the stored points, not the field texts.
        if (startLocationPoint == null) {
            CarManageAlertDialog dialog = new CarManageAlertDialog(this);
            dialog.setTitle("提示");
            dialog.setContent("出发地点尚未定位完毕");
            dialog.show();
            return false;
        }
        if (endLocationPoint == null) {
            CarManageAlertDialog dialog = new CarManageAlertDialog(this);
            dialog.setTitle("提示");
            dialog.setContent("请选择目的地");
            dialog.show();
            return false;
        }

        // A null tag means no bound car has been reported for the current type. For private cars
        // the dialog depends on isCarApproving, mirroring showNoBindCarHint.
        if (tvCar.getTag() == null) {
            if (sbType.getPosition() == 0) {
                CarManageAlertDialog dialog = new CarManageAlertDialog(this);
                dialog.setTitle("未绑定公有车辆");
                dialog.setContent("请联系管理绑定公有车辆后才可以创建公有行程");
                dialog.show();
            } else {
                if (isCarApproving) {
                    CarManageAlertDialog dialog = new CarManageAlertDialog(this);
                    dialog.setTitle("审核未通过");
                    dialog.setContent("您创建的私车暂未审核通过，如有疑问请联系管理人员");
                    dialog.show();
                } else {
                    CarManageConfirmDialog dialog = new CarManageConfirmDialog(this);
                    dialog.setTitle("未创建私车信息");
                    dialog.setContent("请先创建私有车辆后才可以继续创建私车行程");
                    dialog.setCustomText("取消", "去创建");
                    dialog.setPositiveClick(new CarManageConfirmDialog.onPositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            goCreateCarActivity();
                        }
                    });
                    dialog.show();
                }
            }
            return false;
        }
        if (sbType.getPosition() == 1) {
            if (TextUtils.isEmpty(tvCar.getText()) || "识别中...".equals(tvCar.getText().toString())) {
                CarManageAlertDialog dialog = new CarManageAlertDialog(this);
                dialog.setTitle("提示");
                dialog.setContent("为了确保您将行驶的车辆与已上报的私车一致，请先进行车牌号识别");
                dialog.show();
                return false;
            } else {
                // Spaces in the field are ignored, but every other character must match the bound
                // plate exactly.
                if (!tvCar.getText().toString().replace(" ", "").equals(((BindCar) tvCar.getTag()).getLicensePlateNumber())) {
                    CarManageAlertDialog dialog = new CarManageAlertDialog(this);
                    dialog.setTitle("提示");
                    dialog.setContent("当前车牌号码与绑定的私有车辆不一致");
                    dialog.show();
                    return false;
                }
            }

        }
        if (TextUtils.isEmpty(tvReason.getText())) {
            CarManageAlertDialog dialog = new CarManageAlertDialog(this);
            dialog.setTitle("提示");
            dialog.setContent("请填写用车事由");
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * 提交申请
     */
    private void createTrip(String terminalId, String trackId) {
        TripInfo tripInfo = new TripInfo();
        tripInfo.setStartPlace(startLocationPoint);
        tripInfo.setEndPlace(endLocationPoint);
        tripInfo.setCar(((BindCar) tvCar.getTag()).getId());
        tripInfo.setDriver(SPUtils.getInstance("personal").getString("userId"));
        // The type strings match those used by getBindCar: position 0 is "use" and anything else
        // is "private".
        tripInfo.setCarType(sbType.getPosition() == 0 ? "use" : "private");
        if (!TextUtils.isEmpty(tvReason.getText())) {
            tripInfo.setReason(tvReason.getText().toString());
        }
        // These are the raw strings stored in the tags by onDriveRouteSearched, not the formatted
        // texts on screen.
        tripInfo.setEstimatedDistance((String) tvDistance.getTag());
        tripInfo.setEstimatedTimeDuration((String) tvDuration.getTag());
        tripInfo.setTerminalId(terminalId);
        tripInfo.setTrackId(trackId);
        Logger.json(GsonUtils.GsonToString(tripInfo));
        // On any missing piece the tracking service is stopped, the button is re-enabled and
        // nothing is sent, so the user can tap GO again.
        if (endLocationPoint == null) {
            stopService();
            enableCommitButton(true);
        } else if (tvDistance.getTag() == null) {
            stopService();
            enableCommitButton(true);
        } else if (tvDuration.getTag() == null) {
            stopService();
            enableCommitButton(true);
        } else {
            presenter.createTrip(tripInfo);
        }
    }


    /**
     * 初始化地图
     */
    private void initMap() {
        aMap = mapView.getMap();
        mapNavi = AMapNavi.getInstance(BaseApplication.getInstance());

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
    }

    /**
     * 进行路线规划
     */
    private void calculateDriveRoute() {
        //起点尚未定位时，定位完成后会重新规划
        if (startLocationPoint == null) {
            return;
        }
        // The old route's figures are dropped until this one is planned.
        tvDistance.setTag(null);
        tvDuration.setTag(null);
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int resultCode) {
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    List<DrivePath> drivePaths = driveRouteResult.getPaths();
                    if (drivePaths == null || drivePaths.size() <= 0) {
                        showToast("路线规划失败");
                        return;
                    }
                    // Only the first returned path is used, for both the figures and the overlay.
                    DrivePath drivePathOther = drivePaths.get(0);

                    // The distance is in meters and is shown in kilometers with two decimals, so
                    // 12500 becomes "12.50公里"; the tag keeps the raw meter value as a string for
                    // createTrip.
                    String distance = String.format(Locale.CHINA, "%.02f公里", drivePathOther.getDistance() / 1000f);
                    tvDistance.setText(distance);
                    tvDistance.setTag(String.valueOf(drivePathOther.getDistance()));

                    // The duration is in seconds and is shown as whole minutes by integer
                    // division, so 754 s gives "12分钟" and anything under 60 s gives "0分钟".
                    String duration = String.format(Locale.CHINA, "%d分钟", drivePathOther.getDuration() / 60);
                    tvDuration.setText(duration);
                    tvDuration.setTag(String.valueOf(drivePathOther.getDuration()));

                    DrivingRouteOverlay routeOverlay = new DrivingRouteOverlay(
                            CarPrepareActivity.this, aMap, drivePathOther,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    //不显示节点
                    routeOverlay.setNodeIconVisibility(false);
                    //清除以前的缓存
                    aMap.clear();
                    routeOverlay.addToMap();
                    routeOverlay.zoomToSpan();
                } else {
                    showToast("路线规划失败");
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }
        });
        // endLocationPoint is read without a check; both callers reach this only after a
        // destination has been set.
        LatLonPoint startLocation = new LatLonPoint(startLocationPoint.getLatitude(), startLocationPoint.getLongitude());
        LatLonPoint endLocation = new LatLonPoint(endLocationPoint.getLatitude(), endLocationPoint.getLongitude());
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLocation, endLocation);
        //驾车路线查询，策略 2
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null, null, "");
        // Errors thrown while starting the asynchronous search are only logged. The tags stay
        // null, so createTrip refuses to send until a later planning succeeds.
        try {
            routeSearch.calculateDriveRouteAsyn(query);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    private void drawRoutes(AMapNaviPath path) {
        // Flattens the camera tilt, then draws a navigation path without traffic colouring.
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(aMap, path, this);
        routeOverLay.setTrafficLine(false);
        routeOverLay.addToMap();
    }


    private void goCameraActivity() {
        Intent intent = new Intent(CarPrepareActivity.this, CameraActivity.class);
        // The camera screen is asked to leave out its watermark; the picture comes back under
        // CAMERA_CAR.
        intent.putExtra("hideWatermark", true);
        startActivityForResult(intent, CAMERA_CAR);
    }

    private void goReasonActivity() {
        Intent intent = new Intent(CarPrepareActivity.this, CarVoiceInputActivity.class);
        // The current reason is handed over under "content", the same key the result is read from.
        intent.putExtra("content", tvReason.getText());
        startActivityForResult(intent, REASON_VOICE_INPUT);
    }

    private void createEyeTrack(long trackId) {
        // If the tracking service is already running, nothing is started and the button is simply
        // re-enabled. Otherwise the service gets the user id as terminal name, the given track id
        // and a fixed service id.
        if (CarManageEyeUtils.isServiceRunning(getApplicationContext(), CarManageService.class.getName())) {
            enableCommitButton(true);
        } else {
            Intent service = new Intent(this, CarManageService.class);
            service.putExtra("terminalName", SPUtils.getInstance("personal").getString("userId"));
            service.putExtra("trackId", trackId);
            service.putExtra("serviceId", 97198L);
            // From API 26 on, the service is started with startForegroundService; older versions
            // use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(service);
            } else {
                startService(service);
            }
        }
    }

    /**
     * 切换图标
     *
     * @param position
     */
    private void changeCarCamera(int position) {
        // The car text is cleared on each switch, which also drops any recognized plate.
        tvCar.setText("");
        if (position == 0) {
            //公车
            showPublicCarIcon();
        } else {
            //私车
            showPrivateCameraIcon();
        }
    }

    /**
     * 获取绑定车辆
     *
     * @param position
     */
    private void getBindCar(int position) {
        // Maps the selector position to the vehicle type string the presenter expects.
        String vehicleType = position == 0 ? "use" : "private";
        presenter.getUserBindCar(vehicleType);
    }

    private void showToolbarMore() {
        toolbarMorePopup.showPopupWindow();
    }

    private void goTripListActivity() {
        Intent intent = new Intent(this, CarManageListActivity.class);
        //只加载我创建的行程
        intent.putExtra("personal", true);
        startActivity(intent);
    }

    private void goSearchEndLocationActivity() {
        startActivityForResult(new Intent(this, SearchCarActivity.class), SEARCH_END_LOCATION);
    }

    private void refreshLocation() {
        // The old start point is kept until a new fix arrives, so verifyInfo can still pass with
        // it in the meantime.
        etStartLocation.setText("");
        rotateView(ivRefresh);
        getLocation();
    }

    /**
     * 开始定位
     */
    private void getLocation() {
        //检查权限
        presenter.checkPermission();

        // The fix is logged as JSON. When it has neither a POI name nor an address, the names come
        // from reverse geocoding instead.
        BaseApplication.getInstance().getLocation(new OnLocationListener() {
            @Override
            public void onLocation(AMapLocation location) {
                Logger.json(GsonUtils.GsonToString(location));
                String poiName = location.getPoiName();
                String address = location.getAddress();

                if (TextUtils.isEmpty(poiName) && TextUtils.isEmpty(address)) {
                    LatLonPoint position = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    getNameFromPosition(position);
                } else {
                    afterGetStartLocation(poiName, address, location.getLatitude(), location.getLongitude());
                }
            }
        });
    }

    private void getNameFromPosition(final LatLonPoint latLng) {
        //重新逆地址解析
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Unlike the variant used when closing a trip, a failed lookup here falls back to
                // the fixed label "我的位置" for both names.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    afterGetStartLocation(addressName, addressName, latLng.getLatitude(), latLng.getLongitude());
                } else {
                    afterGetStartLocation("我的位置", "我的位置", latLng.getLatitude(), latLng.getLongitude());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        RegeocodeQuery query = new RegeocodeQuery(latLng, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 获取位置后操作
     *
     * @param shortName
     * @param fullName
     * @param lat
     * @param lon
     */
    private void afterGetStartLocation(String shortName, String fullName, double lat, double lon) {
        etStartLocation.setText(shortName);
        startLocationPoint = new LocationPoint();
        startLocationPoint.setLatitude(lat);
        startLocationPoint.setLongitude(lon);
        startLocationPoint.setAddressAbbreviation(shortName);
        startLocationPoint.setAddressFullName(fullName);

        //显示地图定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // LOCATION_TYPE_LOCATE shows the location dot and centres on the fix once; the zoom to
        // level 16 is animated over 200 ms.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(16);
        aMap.animateCamera(cameraUpdate, 200, null);
        //重新逆地址解析后刷新路径
        if (endLocationPoint != null) {
            //刷新路径
            calculateDriveRoute();
        }
    }

    /**
     * 通过POI名称获取
     */
    private void getLocationForPoiName() {
        // The client is built once and reused. Each call stops any running request and starts
        // again, in high-accuracy mode with a 4000 ms interval and mock locations refused.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(BaseApplication.getInstance());
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(4000);
            //不使用模拟定位
            locationOption.setMockEnable(false);
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Error code 0 is success. The first fix with a POI name or an address updates
                    // the start field and startLocationPoint and stops locating, while fixes with
                    // neither keep it running. startLocationPoint must already exist when this
                    // runs.
                    if (aMapLocation.getErrorCode() == 0) {
                        String shortName = aMapLocation.getPoiName();
                        String fullName = aMapLocation.getAddress();
                        Logger.d("Short Name : " + shortName + "\nFull Name : " + fullName);
                        if (TextUtils.isEmpty(shortName) && TextUtils.isEmpty(fullName)) {
                            return;
                        }
                        if (!TextUtils.isEmpty(shortName)) {
                            etStartLocation.setText(shortName);
                            startLocationPoint.setAddressAbbreviation(shortName);
                            startLocationPoint.setAddressFullName(fullName);
                            locationClient.stopLocation();
                        } else if (!TextUtils.isEmpty(fullName)) {
                            etStartLocation.setText(fullName);
                            startLocationPoint.setAddressAbbreviation(fullName);
                            startLocationPoint.setAddressFullName(fullName);
                            locationClient.stopLocation();
                        }
                    } else {
                        // A non-zero error code only shows a toast, and locating goes on at the
                        // set interval.
                        Toast.makeText(BaseApplication.getInstance(), "定位异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        locationClient.stopLocation();
        locationClient.startLocation();
    }


    /**
     * 旋转View
     *
     * @param view
     */
    private void rotateView(ImageView view) {
        // Pivots at the view's centre, which is 0,0 before layout. fillAfter keeps the end state,
        // which at 360 degrees looks the same as the start.
        float pvHalf = view.getWidth() / 2f;
        float phHalf = view.getHeight() / 2f;
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360f, pvHalf, phHalf);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }

    /**
     * 输入框不弹出键盘
     */
    public void disableShowSoftInput() {
        // Each of the two method names is tried on its own, and a name the device lacks is
        // ignored, so whichever exists takes effect. Only etEndLocation is changed.
        Class<EditText> cls = EditText.class;
        Method method;
        try {
            method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(etEndLocation, false);
        } catch (Exception ignored) {
        }
        try {
            method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(etEndLocation, false);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned only in initView, so this call needs initView to have run inside
        // super.onCreate; the other lifecycle methods forward to MapView in the same way.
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
     * 监听事件
     */
    @Override
    public void onStart() {
        super.onStart();
        // Events reach this screen only between onStart and onStop, so a CarMangeEyeInfo posted
        // while another screen covers this one is not handled here.
        EventBus.getDefault().register(this);
    }

    /**
     * 停止监听事件
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEyeTrackResult(CarMangeEyeInfo eyeInfo) {
        long terminalId = eyeInfo.getTerminalId();
        long trackId = eyeInfo.getTrackId();
        Logger.d("terminalId:" + terminalId + "\ntrackId:" + trackId);
        // The ids are passed to createTrip as decimal strings. On failure the tracking service is
        // stopped so that GO can be tried again; in both cases the button is re-enabled below.
        if (eyeInfo.isCreate()) {
            createTrip(terminalId + "", trackId + "");
        } else {
            Logger.d(eyeInfo.getMessage());
            showToast("服务启动失败，请重试");
            stopService();
        }
        enableCommitButton(true);
    }


}
