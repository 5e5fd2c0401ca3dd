/*
 * Drives an attendance screen: it binds the layout's views, shows today's check-in results, and
 * hosts a two-page sign-in pager (inside and outside cards) whose live clock and initial state
 * come from an AttendancePresenter through the AttendanceView callbacks. Lifecycle hooks start the
 * presenter's clock and permission check on resume or when the fragment is shown, and stop the
 * clock and init check on pause or when hidden. A SignInSuccessEvent posted on the default
 * EventBus makes it reload attendance info. A collapsible panel with a fading mask and rotating
 * arrow links to the form screens, and the status tiles link to the calendar statistics screen.
 */
package com.zalnonex.oemp.attendance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.attendance.face.FaceRecordActivity;
import com.zalnonex.oemp.attendance.statistics.CalendarStatisticsActivity;
import com.zalnonex.oemp.base.BaseFragment;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.InitAttendanceBean;
import com.zalnonex.oemp.bean.OneDayAttendanceBean;
import com.zalnonex.oemp.bean.event.SignInSuccessEvent;
import com.zalnonex.oemp.form.business.BusinessFormActivity;
import com.zalnonex.oemp.form.card.CorrectTimeCardFormActivity;
import com.zalnonex.oemp.form.field.FieldFormActivity;
import com.zalnonex.oemp.form.holiday.HolidayFormActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttendanceFragment extends BaseFragment implements AttendanceView, View.OnClickListener {

    ImageView ivStatistics;
    TextView tvDate;

    /**
     * Collapsible panel of form shortcuts; its visibility is the open/closed state that
     * toggleMoreFunction reads.
     */
    LinearLayout llMoreFunction;
    /**
     * Overlay shown while the panel is open; it is clickable only then, and a click on it closes
     * the panel.
     */
    View viewMask;

    RelativeLayout rlOnDutyTouch;
    TextView tvOnDutyTitle;
    TextView tvOnDutyDesc;
    ImageView ivOnDutyBg;
    RelativeLayout rlOffDutyTouch;
    TextView tvOffDutyTitle;
    TextView tvOffDutyDesc;
    ImageView ivOffDutyBg;
    RelativeLayout rlWorkStatusTouch;
    TextView tvWorkStatusTitle;
    TextView tvWorkStatusDesc;
    ImageView ivWorkStatusBg;

    ImageView ivArrow;
    /**
     * Built lazily on the first face-record request and reused, so repeated requests never stack
     * dialogs.
     */
    AlertDialog faceRecordDialog;

    /**
     * Pager holding the inside and outside sign-in cards; swiping is switched on only when field
     * records are allowed.
     */
    NoScrollViewPager vpSignIn;
    AttendanceSignInAdapter adapter;

    RelativeLayout rlMoreTouch;
    RelativeLayout rlMoreCard;
    RelativeLayout rlMoreLeave;
    RelativeLayout rlMoreOut;
    RelativeLayout rlMoreBusiness;
    TextView tvTopDayTitle;
    TextView tvOnDutyDate;
    TextView tvOffDutyDate;
    /**
     * Created in initPresenter; initData passes it to the adapter, so it must be set before
     * initData runs.
     */
    AttendancePresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_attendance;
    }

    @Override
    protected void initView(View view) {
        ivStatistics = view.findViewById(R.id.iv_tab_toolbar_date);
        tvDate = view.findViewById(R.id.tv_toolbar_attendance_date);
        vpSignIn = view.findViewById(R.id.vp_attendance_sign_in);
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
        tvOnDutyDate = view.findViewById(R.id.tv_attendance_info_on_duty_date);
        tvOffDutyDate = view.findViewById(R.id.tv_attendance_info_off_duty_date);
    }

    @Override
    protected void initData() {
        // Page order matters: index 0 is the inside card, which showInitAttendance falls back to
        // when the outside page is disabled.
        List<Integer> list = new ArrayList<>();
        list.add(R.layout.card_attendance_inside);
        list.add(R.layout.card_attendance_outside);
        adapter = new AttendanceSignInAdapter(getActivity(), presenter, list);
        vpSignIn.setAdapter(adapter);
        // A 0 dp margin converts to 0 px whatever the density, so pages sit edge to edge.
        vpSignIn.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));

        // Every clickable view routes to this fragment's onClick, which dispatches on the view id.
        ivStatistics.setOnClickListener(this);
        rlMoreTouch.setOnClickListener(this);
        viewMask.setOnClickListener(this);

        rlMoreCard.setOnClickListener(this);
        rlMoreLeave.setOnClickListener(this);
        rlMoreOut.setOnClickListener(this);
        rlMoreBusiness.setOnClickListener(this);

        rlOnDutyTouch.setOnClickListener(this);
        rlOffDutyTouch.setOnClickListener(this);
        rlWorkStatusTouch.setOnClickListener(this);

        // Year-month-day pattern with the weekday name, formatted in the Chinese locale so the
        // weekday is shown in Chinese; computed once here, so the toolbar date does not roll over
        // at midnight while the fragment stays alive.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 E", Locale.CHINA);
        Date date = new Date();
        String str = simpleDateFormat.format(date);
        tvDate.setText(str);
    }

    @Override
    public void initPresenter() {
        presenter = new AttendancePresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show pair up like pause and resume, so the clock does not tick while another
        // tab covers this fragment.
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
        // Registered only between onStart and onStop, so sign-in events posted while stopped are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showTodayAttendance(OneDayAttendanceBean bean) {
        // A missing bean or payload leaves every tile showing its previous values.
        if (bean == null || bean.getData() == null) {
            return;
        }
        String beanOnDuty = bean.getData().getOnDuty();
        String beanOnDutyMsg = bean.getData().getOnDutyMsg();
        String beanOffDuty = bean.getData().getOffDuty();
        String beanOffDutyMsg = bean.getData().getOffDutyMsg();
        String beanWorkStatus = bean.getData().getWorkStatus();
        String beanTitleStateDate = bean.getData().getTitleStateDate();
        String beanTitleEndDate = bean.getData().getTitleEndDate();
        String beanOnDutyDate = bean.getData().getOnDutyDate();
        String beanOffDutyDate = bean.getData().getOffDutyDate();

        // Picks the on-duty circle colour from the message: the four named anomaly messages give
        // red, the placeholder message gives grey and also sets the title, and anything else,
        // including an empty or null message mapped to "", gives blue.
        switch (TextUtils.isEmpty(beanOnDutyMsg) ? "" : beanOnDutyMsg) {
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
                tvOnDutyTitle.setText("暂无");
                ivOnDutyBg.setBackgroundResource(R.drawable.shape_attendance_circle_gray);
                break;
            default:
                ivOnDutyBg.setBackgroundResource(R.drawable.shape_attendance_circle_blue);
                break;
        }

        // Same colouring for off-duty, with only the missing-punch and early-leave messages
        // counting as red.
        switch (TextUtils.isEmpty(beanOffDutyMsg) ? "" : beanOffDutyMsg) {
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

        // With a punch time the title shows the time and the message goes to the description line;
        // without one the message itself becomes the title and the description's visibility is
        // left as it was.
        if (!TextUtils.isEmpty(beanOnDuty)) {
            tvOnDutyTitle.setText(beanOnDuty);
            if (!TextUtils.isEmpty(beanOnDutyMsg)) {
                tvOnDutyDesc.setText(beanOnDutyMsg);
                tvOnDutyDesc.setVisibility(View.VISIBLE);
            } else {
                tvOnDutyDesc.setVisibility(View.GONE);
            }
        } else {
            tvOnDutyTitle.setText(beanOnDutyMsg);
        }
        if (!TextUtils.isEmpty(beanOffDuty)) {
            tvOffDutyTitle.setText(beanOffDuty);
            if (!TextUtils.isEmpty(beanOffDutyMsg)) {
                tvOffDutyDesc.setText(beanOffDutyMsg);
                tvOffDutyDesc.setVisibility(View.VISIBLE);
            } else {
                tvOffDutyDesc.setVisibility(View.GONE);
            }
        } else {
            tvOffDutyTitle.setText(beanOffDutyMsg);
        }
        // The work-status tile always uses the blue circle, whatever its text.
        tvWorkStatusTitle.setText(beanWorkStatus);
        ivWorkStatusBg.setBackgroundResource(R.drawable.shape_attendance_circle_blue);

        // Highlight the date part(s) of the period title
        if(!TextUtils.isEmpty(beanTitleStateDate) && !TextUtils.isEmpty(beanTitleEndDate) && !beanTitleStateDate.equals(beanTitleEndDate)){
            String beanTopDayTitle = beanTitleStateDate + " 至 " + beanTitleEndDate + " 出勤情况";
            Spannable ssbPos2 = new SpannableString(beanTopDayTitle);
            // The spans assume each date is ten characters long: with a ten-character start date
            // at 0–9, the separator at 10–12 and the end date at 13–22, the exclusive ends 10 and
            // 23 cover exactly the two dates.
            ssbPos2.setSpan(new ForegroundColorSpan(Color.parseColor("#4C88FF")), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssbPos2.setSpan(new ForegroundColorSpan(Color.parseColor("#4C88FF")), 13, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTopDayTitle.setText(ssbPos2);
        }else if  (!TextUtils.isEmpty(beanTitleStateDate) && !TextUtils.isEmpty(beanTitleEndDate) && beanTitleStateDate.equals(beanTitleEndDate)){
            String beanTopDayTitle2 = beanTitleStateDate + " 出勤情况";
            Spannable ssbPos3 = new SpannableString(beanTopDayTitle2);
            ForegroundColorSpan spanPos2 = new ForegroundColorSpan(Color.parseColor("#4C88FF"));
            // Single-day form: only the one date at 0–9 is coloured, again assuming a
            // ten-character date.
            ssbPos3.setSpan(spanPos2, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTopDayTitle.setText(ssbPos3);

        }


        // Date labels are hidden rather than left blank when the server sends no date.
        if(!TextUtils.isEmpty(beanOnDutyDate)){
            tvOnDutyDate.setText(beanOnDutyDate);
            tvOnDutyDate.setVisibility(View.VISIBLE);
        } else{
            tvOnDutyDate.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(beanOffDutyDate)){
            tvOffDutyDate.setText(beanOffDutyDate);
            tvOffDutyDate.setVisibility(View.VISIBLE);
        } else{
            tvOffDutyDate.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInitAttendance(InitAttendanceBean bean, String message) {
        // When field records are allowed, the pager can be swiped to the outside card; otherwise
        // swiping is locked and the pager is forced back to the inside card so a locked pager
        // cannot stay on the outside page.
        boolean showOutside = bean.getData().isFieldRecord();
        if (showOutside) {
            vpSignIn.setScroll(true);
        } else {
            vpSignIn.setScroll(false);
            vpSignIn.setCurrentItem(0);
        }
        // Paging and outside-card visibility are applied before the code check, so they take
        // effect even when the face-record prompt interrupts.
        adapter.showOutsideCard(showOutside);
        // Code 501 means the user has no face on file: the prompt is shown and the cards are not
        // initialised.
        if (bean.getCode() == 501) {
            faceRecord();
            return;
        }
        adapter.showInitAttendance(bean, message);
    }

    @Override
    public void showRealTime(final String time) {
        // A detached fragment has no activity, so ticks arriving after detach are dropped.
        if (getActivity() == null) {
            return;
        }
        // The tick may arrive off the main thread, so both card clocks are updated through the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setInsideTime(time);
                adapter.setOutsideTime(time);
            }
        });
    }

    @Override
    public void faceRecord() {
        if (faceRecordDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // The dialog is not cancelable, so this button, which opens face enrolment, is the
            // only way to dismiss it.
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
        // Guards against showing the same dialog twice when several init responses return 501.
        if (!faceRecordDialog.isShowing()) {
            faceRecordDialog.show();
        }
    }

    @Override
    public void showLogAlertDialog(String log) {
        if (getActivity() == null) {
            return;
        }
        // A new dialog is created for each log, so several calls open several dialogs.
        LogAlertDialog logAlertDialog = new LogAlertDialog(getActivity(), log);
        logAlertDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Clicks after detach are ignored, since every branch needs the activity to start a
        // screen.
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_tab_toolbar_date:
                getActivity().startActivity(new Intent(getActivity(), CalendarStatisticsActivity.class));
                break;
            // The header row and the mask share one toggle, so tapping outside the open panel
            // closes it.
            case R.id.rl_attendance_more_touch:
            case R.id.view_attendance_mask:
                toggleMoreFunction();
                break;
            case R.id.rl_attendance_more_card:
                // Each form shortcut opens its screen and then closes the panel, so it is
                // collapsed on return.
                getActivity().startActivity(new Intent(getActivity(), CorrectTimeCardFormActivity.class));
                toggleMoreFunction();
                break;
            case R.id.rl_attendance_more_leave:
                getActivity().startActivity(new Intent(getActivity(), HolidayFormActivity.class));
                toggleMoreFunction();
                break;
            case R.id.rl_attendance_more_out:
                getActivity().startActivity(new Intent(getActivity(), FieldFormActivity.class));
                toggleMoreFunction();
                break;
            case R.id.rl_attendance_more_business:
                getActivity().startActivity(new Intent(getActivity(), BusinessFormActivity.class));
                toggleMoreFunction();
                break;
            // All three status tiles open the same statistics screen as the toolbar icon.
            case R.id.rl_attendance_info_on_duty:
                getActivity().startActivity(new Intent(getActivity(), CalendarStatisticsActivity.class));
                break;
            case R.id.rl_attendance_info_off_duty:
                getActivity().startActivity(new Intent(getActivity(), CalendarStatisticsActivity.class));
                break;
            case R.id.rl_attendance_info_work_status:
                getActivity().startActivity(new Intent(getActivity(), CalendarStatisticsActivity.class));
                break;
        }
    }

    private void toggleMoreFunction() {
        // Dropping the pager's BELOW rule and fixing its height at its current measured value stop
        // the panel's visibility change from moving or resizing the pager in the next layout pass.
        RelativeLayout.LayoutParams viewPagerParams = (RelativeLayout.LayoutParams) vpSignIn.getLayoutParams();
        viewPagerParams.removeRule(RelativeLayout.BELOW);
        viewPagerParams.height = vpSignIn.getHeight();
        vpSignIn.setMinimumHeight(vpSignIn.getHeight());
        // The panel's current visibility decides the direction: visible closes, anything else
        // opens.
        if (llMoreFunction.getVisibility() == View.VISIBLE) {
            llMoreFunction.setVisibility(View.GONE);
            // Passing true rotates the arrow from 180° back to 360°, undoing the opening rotation.
            rotateArrow(ivArrow, true);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(500);
            viewMask.startAnimation(alphaAnimation);

            // The mask also stops being focusable and clickable, so it no longer captures taps
            // once closed.
            viewMask.setVisibility(View.GONE);
            viewMask.setFocusable(false);
            viewMask.setClickable(false);
        } else {
            // Slides the panel down from one full panel height above its final position to its
            // laid-out place over 500 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(500);
            llMoreFunction.setAnimation(translateAnimation);

            llMoreFunction.setVisibility(View.VISIBLE);
            rotateArrow(ivArrow, false);

            // The mask fades in over the same 500 ms as the slide and arrow rotation, so all three
            // move together.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(500);
            viewMask.startAnimation(alphaAnimation);

            viewMask.setVisibility(View.VISIBLE);
            viewMask.setFocusable(true);
            viewMask.setClickable(true);
        }
    }

    /**
     * Rotates the image around its centre by half a turn and keeps the end angle: true goes 180°
     * to 360°, false goes 0° to −180°, so each call starts where the other one ended, since −180°
     * and 180° look the same. Width and height must already be measured, or the pivot is at 0,0.
     */
    public static void rotateArrow(ImageView imageView, boolean flag) {
        float cX = imageView.getWidth() / 2.0f;
        float cY = imageView.getHeight() / 2.0f;
        float start = flag ? 180f : 0f;
        float end = flag ? 360f : -180f;
        RotateAnimation animation = new RotateAnimation(start, end, cX, cY);
        animation.setDuration(500);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }

    /**
     * Delivered on the main thread whatever thread posts it, then asks the presenter to reload
     * today's attendance after a successful sign-in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignInSuccessEvent event) {
        presenter.getAttendanceInfo();
    }
}
