/*
 * Drives the attendance sign-in screen for the non-field case. It binds the views, shows the day's
 * on-duty, off-duty and work-status summary, and keeps the clock text updated from the presenter.
 * It also turns each init-check result into the sign-in button's look, enabled state and location
 * text. A tap on the button reads the finalStatus, attendanceMode and face fields left by the last
 * init result. It then opens a remarks popup or SignInActivity, or posts a location or Wi-Fi
 * sign-in through SignInDataModel. A successful sign-in posts SignInSuccessEvent, which this
 * fragment receives while started and answers by asking the presenter to reload attendance.
 */
package com.zalnonex.oemp.attendance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.attendance.face.FaceRecordActivity;
import com.zalnonex.oemp.attendance.signin.SignInActivity;
import com.zalnonex.oemp.attendance.signin.SignInInfo;
import com.zalnonex.oemp.attendance.signin.SignInRemarksPopup;
import com.zalnonex.oemp.attendance.statistics.CalendarStatisticsActivity;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseFragment;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.base.OnLocationListener;
import com.zalnonex.oemp.bean.InitAttendanceBean;
import com.zalnonex.oemp.bean.OneDayAttendanceBean;
import com.zalnonex.oemp.bean.event.SignInSuccessEvent;
import com.zalnonex.oemp.form.business.BusinessFormActivity;
import com.zalnonex.oemp.form.card.CorrectTimeCardFormActivity;
import com.zalnonex.oemp.form.field.FieldFormActivity;
import com.zalnonex.oemp.form.holiday.HolidayFormActivity;
import com.zalnonex.oemp.model.SignInDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttendanceWithNoFieldFragment extends BaseFragment implements AttendanceWithNoFieldView, View.OnClickListener {

    ImageView ivStatistics;
    TextView tvDate;
    TextView tvOnDutyTitle;
    TextView tvOffDutyTitle;
    TextView tvWorkStatusTitle;
    TextView tvOnDutyDesc;
    TextView tvOffDutyDesc;
    TextView tvWorkStatusDesc;
    ImageView ivOnDutyBg;
    ImageView ivOffDutyBg;
    ImageView ivWorkStatusBg;
    RelativeLayout rlMoreTouch;
    LinearLayout llMoreFunction;
    ImageView ivArrow;
    View viewMask;
    RelativeLayout rlMoreCard;
    RelativeLayout rlMoreLeave;
    RelativeLayout rlMoreOut;
    RelativeLayout rlMoreBusiness;
    RelativeLayout rlOnDutyTouch;
    RelativeLayout rlOffDutyTouch;
    RelativeLayout rlWorkStatusTouch;
    TextView tvTopDayTitle;
    CardView cvSignArea;
    ImageView ivStatusBg;
    private TextView tvTime;
    private ImageView ivMode;
    private TextView tvLocation;
    private TextView tvStatus;
    private TextView tvTitle;

    private ImageView ivRefreshLocation;
    /**
     * Set from every init result. Exactly "scope" sends a direct sign-in through the location
     * path, and any other value, null included, goes through the Wi-Fi path. "wifi" also picks the
     * Wi-Fi icon.
     */
    private String attendanceMode;
    /**
     * Final state code from the last init result whose code was 200, 502 or 503. It stays null
     * until such a result arrives, and the sign-in click handler reads it to choose the popup
     * title or a plain sign-in.
     */
    private String finalStatus;
    /**
     * When true, a plain sign-in opens SignInActivity instead of posting directly. It is refreshed
     * by every init result, whatever its code.
     */
    private boolean face;
    /**
     * Built lazily on the first 501 result and reused, so repeated 501 results show one dialog
     * instead of stacking new ones.
     */
    AlertDialog faceRecordDialog;
    AttendanceWithNoFieldPresenter presenter;


    @Override
    protected void initView(View view) {
        ivStatistics = view.findViewById(R.id.iv_tab_toolbar_date);
        tvDate = view.findViewById(R.id.tv_toolbar_attendance_date);
        tvOnDutyTitle = view.findViewById(R.id.tv_attendance_info_on_duty_title);
        tvOffDutyTitle = view.findViewById(R.id.tv_attendance_info_off_duty_title);
        tvWorkStatusTitle = view.findViewById(R.id.tv_attendance_info_work_status_title);
        tvOnDutyDesc = view.findViewById(R.id.tv_attendance_info_on_duty_desc);
        tvOffDutyDesc = view.findViewById(R.id.tv_attendance_info_off_duty_desc);
        tvWorkStatusDesc = view.findViewById(R.id.tv_attendance_info_work_status_desc);
        ivOnDutyBg = view.findViewById(R.id.iv_attendance_info_on_duty_bg);
        ivOffDutyBg = view.findViewById(R.id.iv_attendance_info_off_duty_bg);
        ivWorkStatusBg = view.findViewById(R.id.iv_attendance_info_work_status_bg);
        rlMoreTouch = view.findViewById(R.id.rl_attendance_more_touch);
        llMoreFunction = view.findViewById(R.id.ll_attendance_more_function);
        ivArrow = view.findViewById(R.id.iv_attendance_more_arrow);
        viewMask = view.findViewById(R.id.view_attendance_mask);
        rlMoreCard = view.findViewById(R.id.rl_attendance_more_card);
        rlMoreLeave = view.findViewById(R.id.rl_attendance_more_leave);
        rlMoreOut = view.findViewById(R.id.rl_attendance_more_out);
        rlMoreBusiness = view.findViewById(R.id.rl_attendance_more_business);
        rlOnDutyTouch = view.findViewById(R.id.rl_attendance_info_on_duty);
        rlOffDutyTouch = view.findViewById(R.id.rl_attendance_info_off_duty);
        rlWorkStatusTouch = view.findViewById(R.id.rl_attendance_info_work_status);
        tvTopDayTitle = view.findViewById(R.id.tv_attendance_month_tip);
        cvSignArea = view.findViewById(R.id.cv_attendance_sign_sign_area);
        ivStatusBg = view.findViewById(R.id.iv_attendance_sign_in);
        // The sign-in button starts disabled and stays so until an init result with code 200 and a
        // non-"6111" final state enables it through setClick.
        ivStatusBg.setEnabled(false);
        ivMode = view.findViewById(R.id.iv_attendance_location);
        tvLocation = view.findViewById(R.id.tv_attendance_location);
        tvStatus = view.findViewById(R.id.tv_attendance_sign_text);
        tvTitle = view.findViewById(R.id.tv_attendance_sign_title);
        tvTime = view.findViewById(R.id.tv_attendance_time);
        ivRefreshLocation = view.findViewById(R.id.iv_attendance_refresh_location);
    }

    @Override
    protected void initData() {
        ivStatistics.setOnClickListener(AttendanceWithNoFieldFragment.this);
        rlMoreTouch.setOnClickListener(AttendanceWithNoFieldFragment.this);
        viewMask.setOnClickListener(AttendanceWithNoFieldFragment.this);
        rlMoreCard.setOnClickListener(AttendanceWithNoFieldFragment.this);
        rlMoreLeave.setOnClickListener(AttendanceWithNoFieldFragment.this);
        rlMoreOut.setOnClickListener(AttendanceWithNoFieldFragment.this);
        rlMoreBusiness.setOnClickListener(AttendanceWithNoFieldFragment.this);
        rlOnDutyTouch.setOnClickListener(AttendanceWithNoFieldFragment.this);
        rlOffDutyTouch.setOnClickListener(AttendanceWithNoFieldFragment.this);
        rlWorkStatusTouch.setOnClickListener(AttendanceWithNoFieldFragment.this);
        // The "E" field under Locale.CHINA gives the short Chinese weekday after the year, month
        // and day with their Chinese unit characters. The text is set once here.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 E", Locale.CHINA);
        tvDate.setText(format.format(new Date()));

        // Routes a sign-in tap using the state left by the last init result, so a tap before any
        // result sees null status and mode and falls to the Wi-Fi path.
        ivStatusBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The final codes 6002, 6003 and 6004 open the remarks popup titled "迟到打卡",
                // passing the location text now on screen, the mode and the face flag. The code
                // 6101 gets the same popup titled "早退打卡".
                if ("6002".equals(finalStatus) || "6003".equals(finalStatus) || "6004".equals(finalStatus)) {
                    new SignInRemarksPopup(getActivity(), "迟到打卡", tvLocation.getText().toString(), attendanceMode, face, false)
                            .showPopupWindow();
                } else if ("6101".equals(finalStatus)) {//早退
                    new SignInRemarksPopup(getActivity(), "早退打卡", tvLocation.getText().toString(), attendanceMode, face, false)
                            .showPopupWindow();
                } else {
                    // Any other status signs in at once. With face required it opens
                    // SignInActivity with the "field" extra false, otherwise it posts directly
                    // with field false.
                    if (face) {
                        Intent intent = new Intent(getActivity(), SignInActivity.class);
                        intent.putExtra("field", false);
                        startActivity(intent);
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

        // Spins the refresh icon once and reruns the presenter's init check. The new result comes
        // back through showInitAttendance and redraws the status area.
        ivRefreshLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateRefresh(ivRefreshLocation);
                presenter.initCheck();
            }
        });
    }

    @Override
    public void initPresenter() {
        // Every other method here that touches presenter assumes this has already run, since none
        // of them checks it for null.
        presenter = new AttendanceWithNoFieldPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * A fragment hidden or shown with the fragment manager gets no onPause or onResume. These
     * branches mirror those two methods so the clock and init-check updates stop while hidden and
     * restart when shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            presenter.stopUpdateTime();
            presenter.stopUpdateInitCheck();
        } else {
            presenter.startUpdateTime();
            presenter.checkPermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts the clock updates and the permission check on every resume. onPause stops the
        // clock and the periodic init check again.
        presenter.startUpdateTime();
        presenter.checkPermission();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopUpdateTime();
        presenter.stopUpdateInitCheck();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps onEvent active only while started.
        // EventBus rejects a second register of the same subscriber, so the two calls must stay
        // paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showTodayAttendance(OneDayAttendanceBean bean) {
        // A missing bean or data block leaves every summary view as it was.
        if (bean == null || bean.getData() == null) {
            return;
        }
        String onDuty = bean.getData().getOnDuty();
        String onDutyMsg = bean.getData().getOnDutyMsg();
        String offDuty = bean.getData().getOffDuty();
        String offDutyMsg = bean.getData().getOffDutyMsg();
        String workStatus = bean.getData().getWorkStatus();
        String title = bean.getData().getTitle();

        // A switch on a null String throws NullPointerException, so a null or empty message
        // becomes "" first. "" then takes the default blue branch.
        if (TextUtils.isEmpty(onDutyMsg)) {
            onDutyMsg = "";
        }
        // The messages "缺卡", "迟到", "严重迟到" and "旷工" turn the on-duty dot red, "暂无" turns it gray,
        // and any other text, empty included, gives blue.
        switch (onDutyMsg) {
            case "缺卡":
                ivOnDutyBg.setBackgroundResource(R.drawable.shape_attendance_circle_red);
                break;
            case "迟到":
                ivOnDutyBg.setBackgroundResource(R.drawable.shape_attendance_circle_red);
                break;
            case "严重迟到":
                ivOnDutyBg.setBackgroundResource(R.drawable.shape_attendance_circle_red);
                break;
            case "旷工":
                ivOnDutyBg.setBackgroundResource(R.drawable.shape_attendance_circle_red);
                break;
            case "暂无":
                // The "暂无" title written here is overwritten below: by onDuty when that is set, or
                // by the message itself, which is again "暂无".
                tvOnDutyTitle.setText("暂无");
                ivOnDutyBg.setBackgroundResource(R.drawable.shape_attendance_circle_gray);
                break;
            default:
                ivOnDutyBg.setBackgroundResource(R.drawable.shape_attendance_circle_blue);
                break;
        }

        if (TextUtils.isEmpty(offDutyMsg)) {
            offDutyMsg = "";
        }
        switch (offDutyMsg) {
            case "缺卡":
                ivOffDutyBg.setBackgroundResource(R.drawable.shape_attendance_circle_red);
                break;
            case "早退":
                ivOffDutyBg.setBackgroundResource(R.drawable.shape_attendance_circle_red);
                break;
            case "暂无":
                tvOffDutyTitle.setText("暂无");
                ivOffDutyBg.setBackgroundResource(R.drawable.shape_attendance_circle_gray);
                break;
            default:
                ivOffDutyBg.setBackgroundResource(R.drawable.shape_attendance_circle_blue);
                break;
        }

        // With a time present, the time becomes the title and the message shows underneath, or the
        // description hides when there is none. With no time the message becomes the title and the
        // description's visibility is left as it was. For example, onDuty "" and onDutyMsg "缺卡"
        // give the title "缺卡" with a red dot.
        if (!TextUtils.isEmpty(onDuty)) {
            tvOnDutyTitle.setText(onDuty);
            if (!TextUtils.isEmpty(onDutyMsg)) {
                tvOnDutyDesc.setText(onDutyMsg);
                tvOnDutyDesc.setVisibility(View.VISIBLE);
            } else {
                tvOnDutyDesc.setVisibility(View.GONE);
            }
        } else {
            tvOnDutyTitle.setText(onDutyMsg);
        }

        // Same rule as for on-duty. For example, offDuty set and offDutyMsg "早退" show the time as
        // title, "早退" beneath it and a red dot.
        if (!TextUtils.isEmpty(offDuty)) {
            tvOffDutyTitle.setText(offDuty);
            if (!TextUtils.isEmpty(offDutyMsg)) {
                tvOffDutyDesc.setText(offDutyMsg);
                tvOffDutyDesc.setVisibility(View.VISIBLE);
            } else {
                tvOffDutyDesc.setVisibility(View.GONE);
            }
        } else {
            tvOffDutyTitle.setText(offDutyMsg);
        }

        // The work-status dot is always blue, whatever the status text.
        tvWorkStatusTitle.setText(workStatus);
        ivWorkStatusBg.setBackgroundResource(R.drawable.shape_attendance_circle_blue);
        // An empty title keeps whatever the top tip showed before.
        if (!TextUtils.isEmpty(title)) {
            tvTopDayTitle.setText(title);
        }
    }

    @Override
    public void showInitAttendance(InitAttendanceBean bean, String address) {

        // Code 501 only raises the face-record dialog. The status area, button state and the face,
        // mode and status fields stay as the previous result left them.
        if (bean.getCode() == 501) {
            //人员未录入人脸
            faceRecord();
            return;
        }

        showInitAttendanceInfo(bean, address);

    }

    @Override
    public void showRealTime(String time) {
        // Posting through runOnUiThread lets this be called from any thread. Once the fragment is
        // detached there is no activity and the tick is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTime(time);
            }
        });
    }

    @Override
    public void faceRecord() {
        // The dialog cannot be cancelled, so its only button, which opens FaceRecordActivity, is
        // the way out. The isShowing check keeps a second 501 result from showing it twice.
        if (faceRecordDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setPositiveButton("去录入", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getActivity(), FaceRecordActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            builder.setTitle("考勤");
            builder.setMessage("请先录入人脸");
            builder.setCancelable(false);
            faceRecordDialog = builder.create();
        }
        if (!faceRecordDialog.isShowing()) {
            faceRecordDialog.show();
        }
    }

    @Override
    public void showLogAlertDialog(String message) {
        if (getActivity() == null) {
            return;
        }
        // A new LogAlertDialog is created for each message, and none is kept.
        LogAlertDialog logAlertDialog = new LogAlertDialog(getActivity(), message);
        logAlertDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment has left its activity are ignored, because every
        // branch needs getActivity().
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_tab_toolbar_date:
                getActivity().startActivity(new Intent(getActivity(), CalendarStatisticsActivity.class));
                break;
            // The handle and the mask both toggle the panel, so a tap on the dimmed mask outside
            // the panel closes it.
            case R.id.rl_attendance_more_touch:
                //展开面板
                toggleMoreFunction();
                break;
            case R.id.view_attendance_mask:
                //展开面板
                toggleMoreFunction();
                break;

            // Each form row starts its form and then toggles the panel, which closes it if it is
            // open.
            case R.id.rl_attendance_more_card:
                //跳转
                getActivity().startActivity(new Intent(getActivity(), CorrectTimeCardFormActivity.class));
                toggleMoreFunction();
                break;
            case R.id.rl_attendance_more_leave:
                //跳转
                getActivity().startActivity(new Intent(getActivity(), HolidayFormActivity.class));
                toggleMoreFunction();
                break;
            case R.id.rl_attendance_more_out:
                //跳转
                getActivity().startActivity(new Intent(getActivity(), FieldFormActivity.class));
                toggleMoreFunction();
                break;
            case R.id.rl_attendance_more_business:
                //跳转
                getActivity().startActivity(new Intent(getActivity(), BusinessFormActivity.class));
                toggleMoreFunction();
                break;
            // The three summary rows open the same statistics calendar as the toolbar icon.
            case R.id.rl_attendance_info_on_duty:
                //跳转
                getActivity().startActivity(new Intent(getActivity(), CalendarStatisticsActivity.class));
                break;
            case R.id.rl_attendance_info_off_duty:
                //跳转
                getActivity().startActivity(new Intent(getActivity(), CalendarStatisticsActivity.class));
                break;
            case R.id.rl_attendance_info_work_status:
                //跳转
                getActivity().startActivity(new Intent(getActivity(), CalendarStatisticsActivity.class));
                break;
        }
    }

    /**
     * Removes the BELOW rule and pins the sign card to its current height, so showing or hiding
     * the panel does not reflow the card. Then it hides or shows the panel by its current
     * visibility, rotating the arrow and fading the mask to match.
     */
    private void toggleMoreFunction() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cvSignArea.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.BELOW);
        layoutParams.height = cvSignArea.getHeight();
        cvSignArea.setMinimumHeight(cvSignArea.getHeight());
        if (llMoreFunction.getVisibility() == View.VISIBLE) {
            llMoreFunction.setVisibility(View.GONE);
            rotateArrow(ivArrow, true);
            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            animation.setFillAfter(true);
            animation.setDuration(500);
            viewMask.startAnimation(animation);
            // The fade-out animation is started, but the mask goes GONE at once and stops taking
            // focus and clicks, so touches pass through right away.
            viewMask.setVisibility(View.GONE);
            viewMask.setFocusable(false);
            viewMask.setClickable(false);
        } else {
            // The Y offset runs from -1 to 0 of the panel's own height, so over 500 ms the panel
            // slides down from one full height above into place.
            TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(500);
            llMoreFunction.setAnimation(animation);
            llMoreFunction.setVisibility(View.VISIBLE);
            rotateArrow(ivArrow, false);
            AlphaAnimation animation1 = new AlphaAnimation(0f, 1f);
            animation1.setFillAfter(true);
            animation1.setDuration(500);
            viewMask.startAnimation(animation1);
            viewMask.setVisibility(View.VISIBLE);
            // The visible mask takes focus and clicks so it catches taps outside the panel, and
            // those close the panel through onClick.
            viewMask.setFocusable(true);
            viewMask.setClickable(true);
        }
    }

    /**
     * Rotates the view about its centre and holds the end angle through setFillAfter. The false
     * case turns 0 to -180, flipping the arrow on opening. The true case turns 180 to 360, which
     * matches that flipped pose and ends upright on closing.
     */
    public static void rotateArrow(ImageView view, boolean beTop) {
// 圆点横坐标
        float px = view.getWidth() / 2.0f;
        // 圆点纵坐标
        float py = view.getHeight() / 2.0f;
        float r, r2;
        if (beTop) {
            r2 = 180;
            r = 360;

        } else {
            r2 = 0;
            r = -180;
        }
        // Pivots are absolute pixels. For example, a 48 by 32 view rotates about (24, 16). Before
        // layout the width and height are 0, so the pivot becomes the top-left corner.
        RotateAnimation animation = new RotateAnimation(r2, r, px, py);

        animation.setDuration(500);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    private void showInitAttendanceInfo(InitAttendanceBean bean, String address) {
        // face and attendanceMode are taken for every code, even ones the switch ignores, but
        // finalStatus changes only for 200, 502 and 503.
        face = bean.getData().isFace();
        attendanceMode = bean.getData().getAttendanceMode();
        switch (bean.getCode()) {
            // For 200, the button is enabled unless the final state is "6111", and the background
            // comes from the separate state code. The server address wins over the passed address,
            // which is used only when the server sends none.
            case 200:
                finalStatus = bean.getData().getFinalStateCode();
                attendanceMode = bean.getData().getAttendanceMode();
                if ("wifi".equals(bean.getData().getAttendanceMode())) {
                    ivMode.setImageResource(R.mipmap.atten_icon_form_wifi_blue);
                } else {
                    ivMode.setImageResource(R.mipmap.attendance_icon_location);
                }
                setTitle(bean.getData().getTitle());
                setStatus(bean.getData().getStateMsg());
                setStatusBg(bean.getData().getStateCode(), bean.getCode());
                if ("6111".equals(finalStatus)) {
                    setClick(false);
                } else {
                    setClick(true);
                }
                if (TextUtils.isEmpty(bean.getData().getAddress())) {
                    setLocation(address);
                } else {
                    setLocation(bean.getData().getAddress());
                }
                // Checked after the enable step so it can override it: while the application's
                // autoPushingCard flag is set the button stays disabled for every code.
                if (BaseApplication.getInstance().autoPushingCard) {
                    setClick(false);
                }
                break;
            // For 502 the status text is fixed to "未在考勤组", the button is disabled and setStatusBg
            // forces the gray background whatever the state code.
            case 502:
                finalStatus = bean.getData().getFinalStateCode();
                if ("wifi".equals(bean.getData().getAttendanceMode())) {
                    ivMode.setImageResource(R.mipmap.atten_icon_form_wifi_blue);
                } else {
                    ivMode.setImageResource(R.mipmap.attendance_icon_location);
                }
                setTitle(bean.getData().getTitle());
                setStatus("未在考勤组");
                setStatusBg(bean.getData().getStateCode(), bean.getCode());
                setClick(false);
                if (TextUtils.isEmpty(bean.getData().getAddress())) {
                    setLocation(address);
                } else {
                    setLocation(bean.getData().getAddress());
                }
                if (BaseApplication.getInstance().autoPushingCard) {
                    setClick(false);
                }
                break;
            // For 503 the status reads "超出范围", the button ends disabled in either branch, and
            // setStatusBg forces gray. Within this case the code is always 503, so the shown
            // address always comes from a fresh location fix, not from the server or caller.
            case 503:
                finalStatus = bean.getData().getFinalStateCode();
                if ("wifi".equals(bean.getData().getAttendanceMode())) {
                    ivMode.setImageResource(R.mipmap.atten_icon_form_wifi_blue);
                } else {
                    ivMode.setImageResource(R.mipmap.attendance_icon_location);
                }
                setTitle(bean.getData().getTitle());
                setStatus("超出范围");
                setStatusBg(bean.getData().getStateCode(), bean.getCode());
                if ("6111".equals(bean.getData().getStateCode())) {
                    setClick(false);
                } else {
                    setClick(false);
                }
                if (TextUtils.isEmpty(bean.getData().getAddress())) {
                    if (bean.getCode() == 503) {//超出范围
                        // The fix arrives through a callback, so the location text changes some
                        // time after this method returns. Until then the previous address stays on
                        // screen.
                        BaseApplication.getInstance().getLocation(new OnLocationListener() {
                            @Override
                            public void onLocation(AMapLocation location) {
                                setLocation(location.getAddress());
                            }
                        });
                    } else {
                        setLocation(address);
                    }
                } else {
                    if (bean.getCode() == 503) {//超出范围
                        BaseApplication.getInstance().getLocation(new OnLocationListener() {
                            @Override
                            public void onLocation(AMapLocation location) {
                                setLocation(location.getAddress());
                            }
                        });
                    } else {
                        setLocation(bean.getData().getAddress());
                    }
                }
                if (BaseApplication.getInstance().autoPushingCard) {
                    setClick(false);
                }
                break;
            // Any other code, including 501 if it reached here, changes only the face and mode
            // fields and leaves the screen as it was.
            default:
                break;
        }
    }

    /**
     * The null checks let these setters run before initView has bound the views without throwing.
     */
    private void setLocation(String address) {
        if (tvLocation != null) {
            tvLocation.setText(address);
        }
    }

    public void setTime(String time) {
        if (tvTime != null) {
            tvTime.setText(time);
        }
    }

    /**
     * A disabled view does not deliver clicks, so this alone decides whether a sign-in tap reaches
     * the handler set in initData.
     */
    private void setClick(boolean click) {
        ivStatusBg.setEnabled(click);
    }

    private void setStatus(String status) {
        tvStatus.setText(status);
    }

    /**
     * The state code first picks red for 6002, 6101, 6003 and 6004, gray for 6111 and blue
     * otherwise. Codes 502 and 503 then override to gray. For example, state "6002" with code 503
     * sets red and then gray.
     */
    private void setStatusBg(String stateCode, int code) {
        if ("6002".equals(stateCode) || "6101".equals(stateCode) || "6003".equals(stateCode) || "6004".equals(stateCode)) {
            //red
            ivStatusBg.setImageResource(R.mipmap.atten_bg_register_red_n);
        } else if ("6111".equals(stateCode)) {
            //gray
            ivStatusBg.setImageResource(R.mipmap.atten_bg_register_gray_n);
        } else {
            //正常
            ivStatusBg.setImageResource(R.mipmap.bg_register_blue);
        }
        if (code == 502) {
            //gray
            ivStatusBg.setImageResource(R.mipmap.atten_bg_register_gray_n);
        } else if (code == 503) {
            //gray
            ivStatusBg.setImageResource(R.mipmap.atten_bg_register_gray_n);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_attendance_with_no_field;
    }


    /**
     * Turns the icon one full turn about its centre in 500 ms. Holding the end angle of 360 leaves
     * it looking as it began.
     */
    private void rotateRefresh(ImageView imageView) {
// 圆点横坐标
        float px = imageView.getWidth() / 2.0f;
        // 圆点纵坐标
        float py = imageView.getHeight() / 2.0f;

        RotateAnimation animation = new RotateAnimation(0, 360, px, py);
        animation.setDuration(500);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }

    /**
     * Waits for a location fix, then fills SignInInfo with device brand, model, push registration
     * ID, longitude and latitude as strings, the fix's address, the router MAC and the field flag.
     * It sends these through SignInDataModel.
     */
    private void locationSignIn(boolean field) {
        BaseApplication.getInstance().getLocation(new OnLocationListener() {
            @Override
            public void onLocation(AMapLocation location) {
                SignInInfo signInInfo = new SignInInfo();
                signInInfo.setDevice(SystemUtils.getDeviceBrand());
                signInInfo.setModel(SystemUtils.getSystemModel());
                signInInfo.setUuid(JPushInterface.getRegistrationID(getActivity()));
                signInInfo.setLongitude(String.valueOf(location.getLongitude()));
                signInInfo.setLatitude(String.valueOf(location.getLatitude()));
                signInInfo.setAddress(location.getAddress());
                signInInfo.setMAC(SystemUtils.getRouterMacAddress());
                signInInfo.setField(field);
                // A body code of 200 shows a success toast and posts SignInSuccessEvent. Other
                // body codes, transport failures and exceptions each become a toast text through
                // ErrorInfo.getError. The toasts use the application context, which outlives the
                // fragment.
                DataModel.request(SignInDataModel.class).params(signInInfo).execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        CommonBean bean = GsonUtils.GsonToBean(json, CommonBean.class);
                        if (200 == bean.getCode()) {
                            Toast.makeText(BaseApplication.getInstance(), "打卡成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new SignInSuccessEvent());
                        } else {
                            Toast.makeText(BaseApplication.getInstance(), ErrorInfo.getError(bean.getCode()), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Toast.makeText(BaseApplication.getInstance(), ErrorInfo.getError(code), Toast.LENGTH_SHORT).show();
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
     * Builds the same request as locationSignIn but with no coordinates or address, and sends it
     * at once without waiting for a fix. The router MAC is the only network detail it carries.
     */
    private void wifiSignIn(boolean field) {
        SignInInfo signInInfo = new SignInInfo();
        signInInfo.setDevice(SystemUtils.getDeviceBrand());
        signInInfo.setModel(SystemUtils.getSystemModel());
        signInInfo.setUuid(JPushInterface.getRegistrationID(getActivity()));
        signInInfo.setMAC(SystemUtils.getRouterMacAddress());
        signInInfo.setField(field);
        // Same result handling as the location path: code 200 toasts and posts SignInSuccessEvent,
        // and every other outcome is mapped through ErrorInfo.getError.
        DataModel.request(SignInDataModel.class).params(signInInfo).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                CommonBean bean = GsonUtils.GsonToBean(json, CommonBean.class);
                if (200 == bean.getCode()) {
                    Toast.makeText(BaseApplication.getInstance(), "打卡成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new SignInSuccessEvent());
                } else {
                    Toast.makeText(BaseApplication.getInstance(), ErrorInfo.getError(bean.getCode()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(BaseApplication.getInstance(), ErrorInfo.getError(code), Toast.LENGTH_SHORT).show();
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
     * Delivered on the main thread while the fragment is registered between onStart and onStop.
     * After each successful sign-in it asks the presenter to fetch attendance again so the summary
     * and button reflect the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignInSuccessEvent signInSuccessEvent) {
        presenter.getAttendanceInfo();
    }
}
