/*
 * Shows one car trip: the driver, the vehicle, actual and estimated distance and duration, start
 * and end places, and the route drawn on a map. At startup the activity reads coordinates and an
 * id from the intent and asks the presenter for details. getInfoSuccess fills the text, stores the
 * track-query ids and starts a paged track query. Listener callbacks accumulate points page by
 * page until the last page, then drawTrackOnMap adds the line, the two end markers and the camera
 * move. Layout sizes are measured once the window has focus: they set the map area height, the
 * scroll distance over which the backdrop fades in, and the bottom spacer.
 */
package com.zalnonex.oemp.carmanage.cert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.Track;
import com.amap.api.track.query.model.QueryTrackResponse;
import com.bumptech.glide.Glide;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.carmanage.eye.CarManageEyeFactory;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.PackageDrawable;
import com.zalnonex.oemp.util.ScreenInfoUtils;
import com.zalnonex.oemp.view.ActHightTextView;
import com.zalnonex.oemp.view.TouchNestedScrollerScrollView;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements CarCertView, so the presenter reports through getInfoSuccess and getInfoFailed.
 */
public class CarCertActivity extends BaseActivity implements CarCertView {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tmv_car_cert)
    TextureMapView tmv;
    @BindView(R.id.v_car_cert_top)
    View vTop;
    @BindView(R.id.civ_car_cert_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_car_cert_name)
    TextView tvName;
    @BindView(R.id.tv_car_cert_position)
    TextView tvPosition;
    @BindView(R.id.tv_car_cert_carcode)
    TextView tvCarcode;
    @BindView(R.id.rl_car_cert_person)
    RelativeLayout rlPerson;
    @BindView(R.id.tv_car_cert_act_title)
    TextView tvActTitle;
    @BindView(R.id.tv_car_cert_act_mail)
    ActHightTextView tvActMail;
    @BindView(R.id.tv_car_cert_act_time)
    ActHightTextView tvActTime;
    @BindView(R.id.ll_car_cert_act)
    LinearLayout llAct;
    @BindView(R.id.tv_car_cert_fake_title)
    TextView tvFakeTitle;
    @BindView(R.id.tv_car_cert_fake_mail)
    ActHightTextView tvFakeMail;
    @BindView(R.id.tv_car_cert_fake_time)
    ActHightTextView tvFakeTime;
    @BindView(R.id.ll_car_cert_data)
    LinearLayout llData;
    @BindView(R.id.tv_car_cert_time)
    ActHightTextView tvTime;
    @BindView(R.id.ll_car_cert_middle)
    LinearLayout llMiddle;
    @BindView(R.id.tv_car_cert_loc_top)
    ActHightTextView tvLocTop;
    @BindView(R.id.tv_car_cert_loc_bottom)
    ActHightTextView tvLocBottom;
    @BindView(R.id.ll_car_cert_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_car_cert_top)
    LinearLayout llTop;
    @BindView(R.id.nsv_car_cert)
    TouchNestedScrollerScrollView nsv;
    @BindView(R.id.v_car_cert_background)
    View vBackground;
    @BindView(R.id.ll_car_cert_show)
    LinearLayout llShow;
    @BindView(R.id.v_car_cert_bottom)
    View vBottom;
    @BindView(R.id.tv_car_cert_note)
    ActHightTextView tvNote;
    @BindView(R.id.tv_car_cert_header)
    TextView tvHeader;

    /**
     * Identify the track to query; initActData sets them from the response before queryTrack reads
     * them.
     */
    private long serviceId;
    private long terminalId;
    private long trackId;
    private long startTime;
    private long endTime;

    /**
     * Trip start text in yyyy-MM-dd HH:mm:ss form; queryTrack parses it into startTime.
     */
    private String startTimeStr;

    private String endTimeStr;

    private boolean isPaintOver;
    /**
     * Map centre read from the intent; each falls back to a fixed default when the extra is
     * absent.
     */
    private double lai, lon;

    AMap aMap;

    /**
     * screenHeight is the measured height of vBackground. visableHeight is the part of it left for
     * the map above the card stack, and it is also the scroll distance and the camera fit height.
     */
    private int screenHeight, visableHeight;

    /**
     * Set to true when focus is first gained and never reset; setBaseInfo checks it to know
     * whether measuring is already meaningful.
     */
    private boolean isHasFocues;//当前activity是否获取焦点
    /**
     * Keep references to every line and marker added, so they outlive the local variables in
     * drawTrackOnMap.
     */
    private List<Polyline> polylines = new LinkedList<Polyline>();
    private List<Marker> endMarkers = new LinkedList<Marker>();
    /**
     * Counters for paged history queries: allCounts is the total point count reported by the
     * service, and lastCounts is how many are still to be fetched, at 900 per page.
     */
    int lastCounts, allCounts;
    /**
     * Page number of the next request; queryTrack resets it to 1 and each callback advances it.
     */
    int curPage;
    private CarCertPresenter presenter;
    private String certId;

    /**
     * Collects the points from every page, in arrival order; drawing happens only once the last
     * page has been added.
     */
    ArrayList<Point> points = new ArrayList<>();

    @Override
    protected void initPresenter() {
        presenter = new CarCertPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before tmv or any other view field is used, because every bound field is null
        // until then.
        ButterKnife.bind(this);
        // The map view needs its lifecycle forwarded; this call and the overrides below each pass
        // on the matching activity event.
        tmv.onCreate(savedInstanceState);
        aMap = tmv.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        setBackground();
        // The backdrop starts fully transparent and becomes opaque as the card stack is scrolled
        // up, as set up in setNsv.
        vBackground.setAlpha(0);
        setCenter();
    }

    private void initFakeData() {
        startTimeStr = "2019-12-30 14:40:05";
        endTimeStr = "2019-12-26 13:30:00";
        serviceId = 97198;
        terminalId = 233431230;
        trackId = 3959;
    }

    /**
     * Only serviceId is fixed; the terminal, track and time strings come from the trip in the
     * response.
     */
    private void initActData(CarCertBean bean) {
        startTimeStr = bean.getData().getTravel().getStartTime();
        endTimeStr = bean.getData().getTravel().getActualEndTime();
        serviceId = 97198;
        terminalId = bean.getData().getTravel().getTerminalId();
        trackId = bean.getData().getTravel().getTrackId();
    }

    private void setCenter() {
        // Zoom level 12 is used until drawTrackOnMap refits the camera to the route.
        CameraUpdate cameraUpdateFactory = CameraUpdateFactory.newLatLngZoom(new LatLng(lai, lon), 12);
        aMap.animateCamera(cameraUpdateFactory);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setNsv() {
        // Scrolling is capped at the map area height, so the card stack can rise over the map by
        // at most visableHeight.
        nsv.setScrollDis(visableHeight);
        nsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The backdrop fades in linearly with scroll: with visableHeight 800 and scrollY
                // 400, alpha is 0.5, reaching 1 at full scroll distance.
                float alpha1 = (float) scrollY / visableHeight;
                vBackground.setAlpha(alpha1);
            }
        });

        nsv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the stack sits at its lowest position, a touch above visableHeight lands
                // on the map area and turns scrolling off; touches lower down, or any touch once
                // scrolled, turn it back on.
                if (nsv.getScrollY() == 0) {
                    if (event.getY() < visableHeight) {
                        nsv.setNeedScroll(false);
                    } else {
                        nsv.setNeedScroll(true);
                    }
                } else {
                    nsv.setNeedScroll(true);
                }
                // Returning false leaves the event unconsumed, so the scroll view and the views
                // under it still handle it normally.
                return false;
            }
        });
    }

    /**
     * Sizes are measured here because views have real heights only after layout, which has
     * finished by the time the window gains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            isHasFocues = hasFocus;
            // setTopHeight must come first: it stores screenHeight, which setBottomHeight
            // subtracts from.
            setTopHeight();
            setBottomHeight();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setNsv();
            }
        }
    }

    /**
     * Measures llShow at its natural, unconstrained size and gives vTop the remaining height.
     */
    private void setTopHeight() {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        screenHeight = vBackground.getMeasuredHeight();
        llShow.measure(w, h);
        int height = llShow.getMeasuredHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vTop.getLayoutParams();
        // For example, a screenHeight of 1920, an llShow of 600 and 10dp of 30 px give a map area
        // of 1290 px.
        visableHeight = screenHeight - height - DisplayUtils.dip2px(this, 10);
        layoutParams.height = visableHeight;
        vTop.setLayoutParams(layoutParams);
    }

    /**
     * Sizes the bottom spacer so the content below llTop fills the screen height, less 15dp,
     * letting the stack scroll fully up.
     */
    private void setBottomHeight() {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        llTop.measure(w, h);
        int height = llTop.getMeasuredHeight();
        int bHeight = screenHeight - height - DisplayUtils.dp2px(this, 15);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vBottom.getLayoutParams();
        layoutParams.height = bHeight;
        vBottom.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_cert;
    }

    @Override
    protected void initView() {
        // On Android M and later, the layout extends under the status bar and the bar is switched
        // to dark icons for a light background.
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
    }

    private void setBackground() {
        // Rounded white card backgrounds; llMiddle and llBottom get complementary corner sets so
        // the two join into one card.
        rlPerson.setBackground(new PackageDrawable().setColor(Color.WHITE).setConer(25, 6, 6, 6).lock(this).Package());
        llData.setBackground(new PackageDrawable().setColor(Color.WHITE).setConer(6).lock(this).Package());
        llMiddle.setBackground(new PackageDrawable().setColor(Color.WHITE).setConer(6, 0, 6, 0).lock(this).Package());
        llBottom.setBackground(new PackageDrawable().setColor(Color.WHITE).setConer(0, 6, 0, 6).lock(this).Package());
        int colorAct = 0xFF4C88FF;
        int colorFake = 0xFFFE8D0D;
        // Both title chips share the same outlined style and differ only in fill colour, marking
        // actual values against estimated ones.
        tvActTitle.setBackground(new PackageDrawable().setConer(4).setColor(colorAct).setStrokeWidth(1).setStrockBackGroundColor(Color.WHITE).setStroke(true).lock(this).Package());
        tvFakeTitle.setBackground(new PackageDrawable().setConer(4).setColor(colorFake).setStrokeWidth(1).setStrockBackGroundColor(Color.WHITE).setStroke(true).lock(this).Package());
    }

    @Override
    protected void initData() {
        // The listener is registered before the first request is sent, so no track response can
        // arrive without a handler.
        initEyeListener();
        initIntent();
    }

    private void initIntent() {
        lai = getIntent().getDoubleExtra("lai", 39.042761);
        lon = getIntent().getDoubleExtra("lon", 117.677378);
        certId = getIntent().getStringExtra("certId");
        // The reply arrives through getInfoSuccess or getInfoFailed.
        presenter.getCertInfo(certId);
    }

    @Override
    public void getInfoSuccess(CarCertBean bean) {
        // Order matters: the text is set first, the ids needed by the query are stored next, and
        // only then is the query started.
        setBaseInfo(bean);
        initActData(bean);
        queryTrack();
    }

    private void setBaseInfo(CarCertBean bean) {
        tvName.setText(bean.getData().getName());
        String aname = bean.getData().getName();
        if (TextUtils.isEmpty(bean.getData().getAvatar())) {
            // Without an avatar, the last character of the name is shown in tvHeader instead of
            // loading an image.
            tvHeader.setText(bean.getData().getName().substring(aname.length() - 1));
        } else {
            Glide.with(this).load(bean.getData().getAvatar()).into(civHeader);
        }
        tvPosition.setText(bean.getData().getDepartment() + "——" + bean.getData().getTitle());
        tvCarcode.setText(bean.getData().getTravel().getLicensePlateNumber());
        // Distances are divided by 1000 and shown with up to two decimals: 5000 gives "5公里" and
        // 12500 gives "12.5公里".
        float aMail = (float) bean.getData().getTravel().getActualEstimatedDistance() / 1000;
        float fMail = (float) bean.getData().getTravel().getEstimatedDistance() / 1000;
        DecimalFormat format = new DecimalFormat("0.##");
        tvActMail.setText(format.format(aMail) + "公里");
        tvFakeMail.setText(format.format(fMail) + "公里");
        String start = bean.getData().getTravel().getStartTime();
        String end = bean.getData().getTravel().getActualEndTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startD = null;
        Date endD = null;
        try {
            startD = simpleDateFormat.parse(start);
            endD = simpleDateFormat.parse(end);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // If either time fails to parse, both values become 0, so the actual duration shows as
        // "0分钟" and not as an offset from the epoch.
        long startM = startD != null && endD != null ? startD.getTime() : 0;
        long endM = startD != null && endD != null ? endD.getTime() : 0;
        // Actual duration in milliseconds, turned into whole seconds for formatDuration. A 2 h 15
        // min trip gives 8100 s, shown as "2小时15分钟".
        long act = endM - startM;
        tvActTime.setText(formatDuration((int) (act / 1000)));
        // The estimated duration is passed straight to formatDuration, so it is taken as seconds.
        tvFakeTime.setText(formatDuration(bean.getData().getTravel().getEstimatedTimeDuration()));
        tvTime.setText(bean.getData().getTravel().getStartTime() + "——" + bean.getData().getTravel().getActualEndTime());
        tvLocTop.setText(bean.getData().getTravel().getStartPlace().getAddressFullName());
        if (bean.getData().getTravel().getActualEndPlace() != null) {
            tvLocBottom.setText(bean.getData().getTravel().getActualEndPlace().getAddressFullName());
        }
        tvNote.setText(bean.getData().getTravel().getReason(), TextView.BufferType.SPANNABLE);
        // Re-measures once focus is held, because the text just set can change the heights of
        // llShow and llTop.
        if (isHasFocues) {
            setTopHeight();
            setBottomHeight();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setNsv();
        }
    }

    /**
     * Takes whole seconds and drops leftover seconds. 3630 gives "1小时", because a zero minute part
     * is omitted once hours are shown; 125 gives "2分钟"; anything under 60 gives "0分钟".
     */
    private String formatDuration(int act) {
        String res = "";
        int hour = act / 3600;
        if (hour >= 1) {
            res += hour + "小时";
            int min = (act - 3600 * hour) / 60;
            if (min >= 1) {
                res += min + "分钟";
            }
        } else {
            int min = (act - 3600 * hour) / 60;
            if (min >= 1) {
                res += min + "分钟";
            } else {
                res = "0分钟";
            }
        }
        return res;
    }

    /**
     * Starts a paged track query for the window that opens at the trip start.
     */
    private void queryTrack() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            startTime = format.parse(startTimeStr).getTime();
            // The end of the query window is a fixed number of milliseconds after the parsed
            // start. If parsing fails, both fields keep their earlier values.
            endTime = format.parse(startTimeStr).getTime() + 84960000L;
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        Logger.d(startTime + "---" + endTime);
        // Page numbering restarts at 1 so the callbacks can tell the first response from later
        // ones.
        curPage = 1;
        CarManageEyeFactory.getInstance(getApplicationContext()).queryTrackAcu(serviceId, terminalId, trackId, startTime, endTime, curPage);
    }

    private void initEyeListener() {
        CarManageEyeFactory.getInstance(getApplicationContext()).setEyeQueryListener(new CarManageEyeFactory.OnEyeQueryListener() {
            @Override
            public void onQueryHisSuccess(HistoryTrack historyTrack) {
                // Each page's points are appended before the paging decision, so the last page is
                // included when drawing starts.
                points.addAll(historyTrack.getPoints());

                // Only the first response sets the total; later pages count down from it.
                if (curPage == 1) {//第一次进来拿count
                    allCounts = historyTrack.getCount();
                    lastCounts = allCounts;
                }
                curPage += 1;
                // For example, 2000 points give 1100 and then 200 remaining, so pages 2 and 3 are
                // requested; the next step gives -700 and the route is drawn.
                lastCounts -= 900;//可能为负数

                if (lastCounts >= 900) {
                    CarManageEyeFactory.getInstance(getApplicationContext()).queryTrack(serviceId, terminalId, trackId, startTime, endTime, curPage);
                } else if (lastCounts > 0 && lastCounts < 900) {
                    CarManageEyeFactory.getInstance(getApplicationContext()).queryTrack(serviceId, terminalId, trackId, startTime, endTime, curPage);
                } else {
                    // Reached once nothing remains, so the route is drawn a single time with every
                    // collected point.
                    drawTrackOnMap(points);
                }
            }

            @Override
            public void onQueryTrackSuccess(QueryTrackResponse queryTrackResponse) {
                List<Track> tracks = queryTrackResponse.getTracks();
                if (tracks != null && !tracks.isEmpty()) {
                    for (Track t : tracks) {
                        // The page counter advances per track in the response, and the page total
                        // is recomputed from that track's count.
                        curPage = curPage + 1;
                        allCounts = t.getCount();
                        t.getDistance();
                        Logger.d(allCounts);
                        // Ceiling division by 900: 1900 points give 2 full pages plus a remainder,
                        // so 3 pages. The first reply raises curPage to 2 and the third to 4,
                        // which is past 3, so drawing runs then.
                        int page = allCounts / 900;
                        if (allCounts % 900 != 0) {
                            page++;
                        }
                        points.addAll(t.getPoints());
                        if (curPage <= page) {
                            CarManageEyeFactory.getInstance(getApplicationContext()).queryTrackAcu(serviceId, terminalId, trackId, startTime, endTime, curPage);
                        } else {
                            drawTrackOnMap(points);
                        }
                    }
                }
            }

            @Override
            public void onDoingFailed(String msg, long errorCode, String detail) {
                // Both query paths report failures here as a toast with the message and the error
                // code.
                showToast(msg + "\n" + errorCode);
            }
        });
    }

    /**
     * 绘制轨迹
     *
     * @param points 轨迹的点集合
     */
    private void drawTrackOnMap(List<Point> points) {
        PathSmoothTool pathSmoothTool = new PathSmoothTool();
        pathSmoothTool.setIntensity(4);

        List<LatLng> trackPoint = new ArrayList<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.BLUE).width(20);
        // The first point gets the blue start marker. The red end marker is added only when there
        // are at least two points, so a single point is not marked twice.
        if (points.size() > 0) {
            Point smoothPoint = points.get(0);
            LatLng latLng = new LatLng(smoothPoint.getLat(), smoothPoint.getLng());
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.car_icon_location_blue);
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            Marker marker = tmv.getMap().addMarker(markerOptions);
            endMarkers.add(marker);
        }
        if (points.size() > 1) {
            Point smoothPoint = points.get(points.size() - 1);
            LatLng latLng = new LatLng(smoothPoint.getLat(), smoothPoint.getLng());
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.car_icon_location_red);
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            Marker marker = tmv.getMap().addMarker(markerOptions);
            endMarkers.add(marker);
        }
        for (Point p : points) {
            trackPoint.add(new LatLng(p.getLat(), p.getLng()));
        }

        for (LatLng latLng : trackPoint) {
            polylineOptions.add(latLng);
            builder.include(latLng);
        }

        // The colour set here replaces the Color.BLUE given when the options were created.
        polylineOptions.color(0xFF4C88FF);
        Polyline polyline = aMap.addPolyline(polylineOptions);
        polylines.add(polyline);
        int screenWidth = ScreenInfoUtils.getScreenWidth(this);
        int screenHeight = visableHeight;
        int padding = DisplayUtils.dp2px(this, 30);
        // Fits the route's bounds into the screen width and the map area height with 30dp padding,
        // so the route lands in the part not covered by the cards.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), screenWidth, screenHeight, padding), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // Once the fit finishes, the camera is scrolled by half of llShow's height minus
                // 10dp to move the route within the visible map area.
                int scrollY = llShow.getMeasuredHeight() / 2 - DisplayUtils.dp2px(CarCertActivity.this, 10);
                aMap.animateCamera(CameraUpdateFactory.scrollBy(0, scrollY));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        tmv.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tmv.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        tmv.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tmv.onDestroy();
    }


    /**
     * A failed detail request is shown as a toast; no track query is started, so the map stays
     * empty.
     */
    @Override
    public void getInfoFailed(String msg) {
        showToast("行程获取失败\n错误信息:" + msg);
    }

    /**
     * Bound by the generated binder to the toolbar back button through a debouncing listener.
     */
    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        finish();
    }
}
