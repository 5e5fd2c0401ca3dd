/*
 * Runs a two-page pager of sign-in cards: position 0 is the inside card and position 1 is the
 * outside card, whose actions pass true for field. Each page is inflated from a layout id in the
 * list, and its views are kept in fields. showInitAttendance takes the server's init result and
 * stores the final status, face flag and attendance mode. It then updates the titles, status text,
 * backgrounds, addresses and button enablement on both cards. A button tap reads that shared state
 * to choose a remarks popup, the face sign-in screen, or a direct location or Wi-Fi sign-in
 * request.
 */
package com.zalnonex.oemp.attendance;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.attendance.signin.SignInActivity;
import com.zalnonex.oemp.attendance.signin.SignInInfo;
import com.zalnonex.oemp.attendance.signin.SignInRemarksPopup;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.base.OnLocationListener;
import com.zalnonex.oemp.bean.InitAttendanceBean;
import com.zalnonex.oemp.bean.event.SignInSuccessEvent;
import com.zalnonex.oemp.model.SignInDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SystemUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttendanceSignInAdapter extends PagerAdapter {
    /**
     * Layout resource ids, one per page; the list size is the page count, and instantiateItem
     * inflates the id at each position.
     */
    private List<Integer> list;
    private Context context;
    private LayoutInflater inflater;
    private AttendancePresenter presenter;

    /**
     * View references for the cards at positions 0 and 1 stay null until that page is
     * instantiated, which is why the location and time setters check for null.
     */
    private CardView cvInside;
    private CardView cvOutside;
    private ImageView ivInsideMode, ivOutsideMode;
    private ImageView ivInsideStatusBg, ivOutsideStatusBg;
    private TextView tvInsideLocation, tvOutsideLocation;
    private TextView tvInsideStatus, tvOutsideStatus;
    private TextView tvInsideTitle, tvOutsideTitle;
    private TextView tvInsideTime, tvOutsideTime;
    private ImageView ivInsideRefreshLocation;
    private ImageView ivOutsideRefreshLocation;
    private ShimmerFrameLayout sflInside;
    private ShimmerFrameLayout sflOutside;

    /**
     * Set by showInitAttendance and read by both sign-in click listeners: finalStatus chooses
     * popup or direct sign-in, face chooses the face screen, and attendanceMode chooses location
     * or Wi-Fi.
     */
    private String finalStatus;
    private String attendanceMode;
    private boolean face;
    /**
     * Display height in pixels, read once in the constructor; at or below 1280 both shimmer
     * layouts are hidden when their page is built.
     */
    private int screenHeight;

    /**
     * The context must be an AppCompatActivity, because it is cast to one to read the display
     * metrics; any other context throws ClassCastException here.
     */
    public AttendanceSignInAdapter(Context context, AttendancePresenter presenter, List<Integer> list) {
        this.context = context;
        this.presenter = presenter;
        this.list = list;

        inflater = LayoutInflater.from(context);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        AppCompatActivity activity = (AppCompatActivity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without attaching and then added explicitly; the view itself is
        // returned as the page key that isViewFromObject compares by identity.
        View view = inflater.inflate(list.get(position), container, false);
        container.addView(view);

        // Only positions 0 and 1 bind views and listeners; any further layout in the list is only
        // inflated and added.
        switch (position) {
            case 0:
                cvInside = view.findViewById(R.id.cv_attendance_inside);

                ivInsideStatusBg = view.findViewById(R.id.iv_attendance_inside_sign_in);
                ivInsideStatusBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status codes 6002, 6003 and 6004 open the remarks popup with the late
                        // title, and 6101 opens it with the early-leave title, passing the shown
                        // address, mode, face flag and false. Any other status, including null,
                        // signs in directly.
                        if ("6002".equals(finalStatus) || "6003".equals(finalStatus) || "6004".equals(finalStatus)) {
                            new SignInRemarksPopup(context, "迟到打卡" , tvInsideLocation.getText().toString(), attendanceMode, face, false).showPopupWindow();
                        } else if ("6101".equals(finalStatus)) {
                            new SignInRemarksPopup(context, "早退打卡" , tvInsideLocation.getText().toString(), attendanceMode, face, false).showPopupWindow();
                        } else {
                            // With face enabled, the face sign-in screen opens with field=false;
                            // otherwise mode "scope" uses location sign-in, and every other mode,
                            // including null, uses Wi-Fi sign-in.
                            if (face) {
                                Intent intent = new Intent(context, SignInActivity.class);
                                intent.putExtra("field", false);
                                context.startActivity(intent);
                            } else {
                                if ("scope".equals(attendanceMode)) {
                                    locationSignIn(false);
                                } else {
                                    wifiSignIn(false);
                                }
                            }
                        }
                    }
                });
                // A disabled view does not deliver clicks, so taps do nothing until
                // showInitAttendance enables the button.
                ivInsideStatusBg.setEnabled(false);
                ivInsideMode = view.findViewById(R.id.iv_attendance_inside_location);
                tvInsideLocation = view.findViewById(R.id.tv_attendance_inside_location);
                tvInsideStatus = view.findViewById(R.id.tv_attendance_inside_sign_text);
                tvInsideTitle = view.findViewById(R.id.tv_attendance_inside_sign_title);
                tvInsideTime = view.findViewById(R.id.tv_attendance_inside_time);

                ivInsideRefreshLocation = view.findViewById(R.id.iv_attendance_inside_refresh_location);
                ivInsideRefreshLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Spins the icon as feedback and asks the presenter to re-run its initial
                        // check.
                        rotateRefresh(ivInsideRefreshLocation);
                        presenter.initCheck();
                    }
                });

                sflInside = view.findViewById(R.id.sfl_attendance_inside_shimmer);
                // On screens at most 1280 px tall the shimmer is removed from layout; for example,
                // a 1280-pixel-high display hides it and a 1920-pixel-high one keeps it.
                if (screenHeight <= 1280) {
                    sflInside.setVisibility(View.GONE);
                }
                break;
            // Mirrors position 0 for the outside card, but the popup, the face screen intent and
            // the sign-in requests all receive true for field.
            case 1: // 外勤定位
                cvOutside = view.findViewById(R.id.cv_attendance_outside);

                ivOutsideStatusBg = view.findViewById(R.id.iv_attendance_outside_sign_in);
                ivOutsideStatusBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("6002".equals(finalStatus) || "6003".equals(finalStatus) || "6004".equals(finalStatus)) {
                            new SignInRemarksPopup(context, "迟到打卡" , tvOutsideLocation.getText().toString(), attendanceMode, face, true).showPopupWindow();
                        } else if ("6101".equals(finalStatus)) {
                            new SignInRemarksPopup(context, "早退打卡" , tvOutsideLocation.getText().toString(), attendanceMode, face, true).showPopupWindow();
                        } else {
                            if (face) {
                                Intent intent = new Intent(context, SignInActivity.class);
                                intent.putExtra("field", true);
                                context.startActivity(intent);
                            } else {
                                if ("scope".equals(attendanceMode)) {
                                    locationSignIn(true);
                                } else {
                                    wifiSignIn(true);
                                }
                            }
                        }
                    }
                });
                // Stays disabled like the inside button until the init result enables it.
                ivOutsideStatusBg.setEnabled(false);
                ivOutsideMode = view.findViewById(R.id.iv_attendance_outside_location);
                tvOutsideLocation = view.findViewById(R.id.tv_attendance_outside_location);
                tvOutsideStatus = view.findViewById(R.id.tv_attendance_outside_sign_text);
                tvOutsideTitle = view.findViewById(R.id.tv_attendance_outside_sign_title);
                tvOutsideTime = view.findViewById(R.id.tv_attendance_outside_time);

                ivOutsideRefreshLocation = view.findViewById(R.id.iv_attendance_outside_refresh_location);
                ivOutsideRefreshLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rotateRefresh(ivOutsideRefreshLocation);
                        presenter.initCheck();
                    }
                });

                sflOutside = view.findViewById(R.id.sfl_attendance_outside_shimmer);
                if (screenHeight <= 1280) {
                    sflOutside.setVisibility(View.GONE);
                }
                break;
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Applies an init result to both cards. Both pages must already be instantiated, because the
     * mode icon, title, status, background and button setters do not check for null. face and
     * attendanceMode are stored for every code, but only codes 200, 502 and 503 set finalStatus
     * and update the views; any other code leaves the cards as they were.
     */
    public void showInitAttendance(final InitAttendanceBean initAttendanceBean, String realLocation) {
        face = initAttendanceBean.getData().isFace();
        attendanceMode = initAttendanceBean.getData().getAttendanceMode();
        switch (initAttendanceBean.getCode()) {
            case 200: // 查询正常
                finalStatus = initAttendanceBean.getData().getFinalStateCode();
                attendanceMode = initAttendanceBean.getData().getAttendanceMode();
                // The icon shows Wi-Fi only for mode "wifi"; every other mode, including "scope",
                // gets the location icon.
                if ("wifi".equals(initAttendanceBean.getData().getAttendanceMode())) {
                    ivInsideMode.setImageResource(R.mipmap.atten_icon_form_wifi_blue);
                } else {
                    ivInsideMode.setImageResource(R.mipmap.attendance_icon_location);
                }
                setTitle(initAttendanceBean.getData().getTitle());
                setInsideStatus(initAttendanceBean.getData().getStateMsg());
                setOutsideStatus(initAttendanceBean.getData().getStateMsg());
                setStatusBg(initAttendanceBean.getData().getStateCode(), initAttendanceBean.getCode());
                // Here the final status decides enablement: 6111 disables both buttons, and any
                // other value enables both.
                if ("6111".equals(finalStatus)) {
                    setInsideClick(false);
                    setOutsideClick(false);
                } else {
                    setInsideClick(true);
                    setOutsideClick(true);
                }
                // With no server address, both cards show the locally resolved location; otherwise
                // the inside card shows the server address and the outside card keeps the local
                // one.
                if (TextUtils.isEmpty(initAttendanceBean.getData().getAddress())) {
                    setInsideLocation(realLocation);
                    setOutsideLocation(realLocation);
                } else {
                    setInsideLocation(initAttendanceBean.getData().getAddress());
                    setOutsideLocation(realLocation);
                }

                //当前为推送打卡 不可操作界面
                if (BaseApplication.getInstance().autoPushingCard) {
                    // Runs after the other enablement so it overrides it: while autoPushingCard is
                    // set, both buttons stay disabled whatever the status.
                    setInsideClick(false);
                    setOutsideClick(false);
                }
                break;
            case 502: // 用户不在当前考勤组
                // Not-in-group case: the status text is fixed on both cards, and both buttons are
                // disabled. A server address, when present, is shown on both cards.
                finalStatus = initAttendanceBean.getData().getFinalStateCode();
                if ("wifi".equals(initAttendanceBean.getData().getAttendanceMode())) {
                    ivInsideMode.setImageResource(R.mipmap.atten_icon_form_wifi_blue);
                } else {
                    ivInsideMode.setImageResource(R.mipmap.attendance_icon_location);
                }
                setTitle(initAttendanceBean.getData().getTitle());
                setInsideStatus("未在考勤组");
                setOutsideStatus("未在考勤组");
                setStatusBg(initAttendanceBean.getData().getStateCode(), initAttendanceBean.getCode());

                setInsideClick(false);
                setOutsideClick(false);

                if (TextUtils.isEmpty(initAttendanceBean.getData().getAddress())) {
                    setInsideLocation(realLocation);
                    setOutsideLocation(realLocation);
                } else {
                    setInsideLocation(initAttendanceBean.getData().getAddress());
                    setOutsideLocation(initAttendanceBean.getData().getAddress());
                }
                //当前为推送打卡 不可操作界面
                if (BaseApplication.getInstance().autoPushingCard) {
                    setInsideClick(false);
                    setOutsideClick(false);
                }
                break;
            case 503: // 用户超出打卡范围
                // Out-of-range case: the inside status is fixed and the outside one shows the
                // server message. The inside button is always disabled, and the outside one stays
                // usable unless the state code, not finalStatus, is 6111.
                finalStatus = initAttendanceBean.getData().getFinalStateCode();
                if ("wifi".equals(initAttendanceBean.getData().getAttendanceMode())) {
                    ivInsideMode.setImageResource(R.mipmap.atten_icon_form_wifi_blue);
                } else {
                    ivInsideMode.setImageResource(R.mipmap.attendance_icon_location);
                }
                setTitle(initAttendanceBean.getData().getTitle());
                setInsideStatus("超出范围");
                setOutsideStatus(initAttendanceBean.getData().getStateMsg());
                setStatusBg(initAttendanceBean.getData().getStateCode(), initAttendanceBean.getCode());

                if ("6111".equals(initAttendanceBean.getData().getStateCode())) {
                    setInsideClick(false);
                    setOutsideClick(false);
                } else {
                    setInsideClick(false);
                    setOutsideClick(true);
                }
                // Within this case the code equals 503, so in both address branches the cards get
                // the address of a fresh location request, written to both cards when its callback
                // fires.
                if (TextUtils.isEmpty(initAttendanceBean.getData().getAddress())) {
                    if (initAttendanceBean.getCode() == 503) {
                        BaseApplication.getInstance().getLocation(new OnLocationListener() {
                            @Override
                            public void onLocation(AMapLocation location) {
                                setInsideLocation(location.getAddress());
                                setOutsideLocation(location.getAddress());
                            }
                        });
                    } else {
                        setInsideLocation(realLocation);
                        setOutsideLocation(realLocation);
                    }
                } else {
                    if (initAttendanceBean.getCode() == 503) {
                        BaseApplication.getInstance().getLocation(new OnLocationListener() {
                            @Override
                            public void onLocation(AMapLocation location) {
                                setInsideLocation(location.getAddress());
                                setOutsideLocation(location.getAddress());
                            }
                        });
                    } else {
                        setInsideLocation(initAttendanceBean.getData().getAddress());
                        setOutsideLocation(initAttendanceBean.getData().getAddress());
                    }
                }
                //当前为推送打卡 不可操作界面
                if (BaseApplication.getInstance().autoPushingCard) {
                    setInsideClick(false);
                    setOutsideClick(false);
                }
                break;
        }
    }

    /**
     * Null-checked, so an address can be passed before the page exists without throwing.
     */
    private void setInsideLocation(String location) {
        if (tvInsideLocation != null) {
            tvInsideLocation.setText(location);
        }
    }

    private void setOutsideLocation(String location) {
        if (tvOutsideLocation != null) {
            tvOutsideLocation.setText(location);
        }
    }

    /**
     * Public so the host can push the current time; it is ignored while the inside page is not
     * instantiated.
     */
    public void setInsideTime(String time) {
        if (tvInsideTime != null) {
            tvInsideTime.setText(time);
        }
    }

    public void setOutsideTime(String time) {
        if (tvOutsideTime != null) {
            tvOutsideTime.setText(time);
        }
    }

    /**
     * Enablement decides whether the click listener bound in instantiateItem can fire at all.
     */
    private void setInsideClick(boolean isClick) {
        ivInsideStatusBg.setEnabled(isClick);
    }

    private void setOutsideClick(boolean isClick) {
        ivOutsideStatusBg.setEnabled(isClick);
    }

    private void setInsideStatus(String status) {
        tvInsideStatus.setText(status);
    }

    private void setOutsideStatus(String status) {
        tvOutsideStatus.setText(status);
    }

    /**
     * Picks both button backgrounds from the state code: red for 6002, 6101, 6003 and 6004, gray
     * for 6111, and blue otherwise. The response code then overrides this: 502 grays both buttons,
     * and 503 grays only the inside one. Example: state code "6002" with code 503 gives a gray
     * inside button and a red outside one.
     */
    private void setStatusBg(String stateCode, int code) {
        if ("6002".equals(stateCode) || "6101".equals(stateCode) || "6003".equals(stateCode) || "6004".equals(stateCode)) {
            ivInsideStatusBg.setImageResource(R.mipmap.atten_bg_register_red_n);
            ivOutsideStatusBg.setImageResource(R.mipmap.atten_bg_register_red_n);
        } else if ("6111".equals(stateCode)) {
            ivInsideStatusBg.setImageResource(R.mipmap.atten_bg_register_gray_n);
            ivOutsideStatusBg.setImageResource(R.mipmap.atten_bg_register_gray_n);
        } else {
            ivInsideStatusBg.setImageResource(R.mipmap.bg_register_blue);
            ivOutsideStatusBg.setImageResource(R.mipmap.bg_register_blue);
        }
        if (code == 502) {
            ivInsideStatusBg.setImageResource(R.mipmap.atten_bg_register_gray_n);
            ivOutsideStatusBg.setImageResource(R.mipmap.atten_bg_register_gray_n);
        } else if (code == 503) {
            ivInsideStatusBg.setImageResource(R.mipmap.atten_bg_register_gray_n);
        }
    }

    /**
     * Both cards always show the same title; this needs both pages instantiated.
     */
    public void setTitle(String title) {
        tvInsideTitle.setText(title);
        tvOutsideTitle.setText(title);
    }

    /**
     * The pivot is in pixels relative to the view, so half its current size turns it about its
     * centre; a 48x48 icon pivots at (24, 24). fillAfter keeps the end transform, which after 360
     * degrees matches the start.
     */
    private void rotateRefresh(ImageView imageView) {
        float halfWidth = imageView.getWidth() / 2f;
        float halfHeight = imageView.getHeight() / 2f;
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, halfWidth, halfHeight);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Asks for a location first and builds the request only inside that callback, so the
     * coordinates and address come from that fix. Coordinates are sent as decimal strings, so
     * 116.397 becomes "116.397".
     */
    private void locationSignIn(final boolean field) {
        BaseApplication.getInstance().getLocation(new OnLocationListener() {
            @Override
            public void onLocation(AMapLocation location) {
                SignInInfo signInInfo = new SignInInfo();
                signInInfo.setDevice(SystemUtils.getDeviceBrand());
                signInInfo.setModel(SystemUtils.getSystemModel());
                // The push registration id of this install is sent as the uuid.
                signInInfo.setUuid(JPushInterface.getRegistrationID(context));
                signInInfo.setLongitude(String.valueOf(location.getLongitude()));
                signInInfo.setLatitude(String.valueOf(location.getLatitude()));
                signInInfo.setAddress(location.getAddress());
                signInInfo.setMAC(SystemUtils.getRouterMacAddress());
                signInInfo.setField(field);

                // The result counts as success only when the parsed body carries code 200, which
                // shows a toast and posts a SignInSuccessEvent for subscribers. Any other body
                // code, a failure or an exception is shown as a toast with the text ErrorInfo maps
                // it to.
                DataModel.request(SignInDataModel.class).params(signInInfo).execute(new DataCallback() {
                    @Override
                    public void onSuccess(String strModel) {
                        CommonBean commonBean = GsonUtils.GsonToBean(strModel, CommonBean.class);
                        if (200 == commonBean.getCode()) {
                            Toast.makeText(BaseApplication.getInstance(), "打卡成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new SignInSuccessEvent());
                        } else {
                            Toast.makeText(BaseApplication.getInstance(), ErrorInfo.getError(commonBean.getCode()), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Toast.makeText(BaseApplication.getInstance(), ErrorInfo.getError(errorCode), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(BaseApplication.getInstance(), ErrorInfo.getError(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        });
    }

    /**
     * Sends the same request as locationSignIn without waiting for a location, so no coordinates
     * or address are set. Only device data, the push id, the router MAC and the field flag go out,
     * and the response is handled the same way.
     */
    private void wifiSignIn(final boolean field) {
        SignInInfo signInInfo = new SignInInfo();
        signInInfo.setDevice(SystemUtils.getDeviceBrand());
        signInInfo.setModel(SystemUtils.getSystemModel());
        signInInfo.setUuid(JPushInterface.getRegistrationID(context));
        signInInfo.setMAC(SystemUtils.getRouterMacAddress());
        signInInfo.setField(field);

        DataModel.request(SignInDataModel.class).params(signInInfo).execute(new DataCallback() {
            @Override
            public void onSuccess(String strModel) {
                CommonBean commonBean = GsonUtils.GsonToBean(strModel, CommonBean.class);
                if (200 == commonBean.getCode()) {
                    Toast.makeText(BaseApplication.getInstance(), "打卡成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new SignInSuccessEvent());
                } else {
                    Toast.makeText(BaseApplication.getInstance(), ErrorInfo.getError(commonBean.getCode()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Toast.makeText(BaseApplication.getInstance(), ErrorInfo.getError(errorCode), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(BaseApplication.getInstance(), ErrorInfo.getError(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Shows or hides the outside card together with the inside shimmer; both pages must exist,
     * since neither reference is null-checked.
     */
    public void showOutsideCard(boolean isOutside) {
        if (isOutside) {
            cvOutside.setVisibility(View.VISIBLE);
            sflInside.setVisibility(View.VISIBLE);
        } else {
            cvOutside.setVisibility(View.GONE);
            sflInside.setVisibility(View.GONE);
        }
    }
}
