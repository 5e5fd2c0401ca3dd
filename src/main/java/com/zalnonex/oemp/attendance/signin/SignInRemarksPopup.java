/*
 * Shows a sign-in confirmation sheet that slides up from the bottom, with a title, the current
 * time, a location text and a remark box, and on commit either hands off to face-recognition
 * sign-in or submits the sign-in directly. The constructor stores its arguments before initView
 * and initData run, because initData reads title and location into the views that initView looks
 * up. On commit, face routes to SignInActivity with the field flag and the remark as extras.
 * Otherwise attendanceMode "scope" waits for a location first, and any other mode submits at once
 * without coordinates. Both direct paths build a SignInInfo, send it through DataModel with
 * SignInDataModel, show the outcome as a toast and post SignInSuccessEvent on code 200.
 */
package com.zalnonex.oemp.attendance.signin;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.base.OnLocationListener;
import com.zalnonex.oemp.bean.event.SignInSuccessEvent;
import com.zalnonex.oemp.model.SignInDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 打卡评论弹窗
 */

public class SignInRemarksPopup extends BasePopupWindow implements View.OnClickListener{

    /**
     * Kept for the JPush registration ID lookup in both direct sign-in paths.
     */
    private Context context;
    private String title;
    private String location;
    /**
     * Only the exact value "scope" selects the location path; any other value, null included, goes
     * to wifiSignIn.
     */
    private String attendanceMode;
    /**
     * When true, commit skips both direct submissions and opens the face-recognition page instead.
     */
    private boolean face;
    /**
     * Passed through unchanged, either as the "field" extra or into SignInInfo.setField.
     */
    private boolean field;

    private ImageView ivClose;
    private Button btnCommit;
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvLocation;
    private EditText etRemarks;

    public SignInRemarksPopup(Context context, String title, String location, String mode,
                              boolean face, boolean field) {
        super(context);
        this.context = context;
        this.title = title;
        this.location = location;
        this.attendanceMode = mode;
        this.face = face;
        this.field = field;
        // Bottom gravity pairs with the vertical slide animations below.
        setPopupGravity(Gravity.BOTTOM);
        setBlurBackgroundEnable(true);
        // initView must run before initData, which sets listeners and text on the views it finds;
        // swapped, those fields would still be null.
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_attendance);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Moves from one full height below into place over 200 ms; the dismiss animation is the
        // exact reverse.
        return getTranslateVerticalAnimation(1f, 0f, 200);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 200);
    }

    private void initView() {
        ivClose = (ImageView) findViewById(R.id.iv_attendance_popup_close);
        btnCommit = (Button) findViewById(R.id.btn_attendance_popup_commit);
        tvTitle = (TextView) findViewById(R.id.tv_attendance_popup_title);
        tvDate = (TextView) findViewById(R.id.tv_attendance_popup_date);
        tvLocation = (TextView) findViewById(R.id.tv_attendance_popup_location);
        etRemarks = (EditText) findViewById(R.id.et_attendance_popup_remarks);
    }

    private void initData() {
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        tvTitle.setText(title);
        // The time shown is when the popup was constructed, to the minute, not the moment of
        // commit.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        tvDate.setText(sdf.format(new Date()));
        tvLocation.setText(location);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_attendance_popup_close:
                dismiss();
                break;

            case R.id.btn_attendance_popup_commit:
                //需要人脸识别时打开人脸识别打卡页面
                if (face) {
                    // Trimmed, so an empty box gives an empty string rather than null.
                    String remarks = etRemarks.getText().toString().trim();
                    Intent signIn = new Intent(getContext(), SignInActivity.class);
                    signIn.putExtra("field", field);
                    signIn.putExtra("remarks", remarks);
                    getContext().startActivity(signIn);
                    //非人脸识别则按考勤方式（定位范围或wifi）进行打卡
                } else {
                    if ("scope".equals(attendanceMode)) {
                        locationSignIn();
                    } else {
                        wifiSignIn();
                    }
                }
                // Runs in all three branches right after the activity start or request is issued,
                // so results arrive as toasts after the sheet has closed.
                dismiss();
                break;
        }
    }

    private void locationSignIn(){
        // Nothing is sent until the application's location callback fires; the remark is read
        // inside the callback, so it is taken at that moment, after dismiss.
        BaseApplication.getInstance().getLocation(new OnLocationListener() {
            @Override
            public void onLocation(AMapLocation loc) {
                SignInInfo signInInfo = new SignInInfo();
                signInInfo.setDevice(SystemUtils.getDeviceBrand());
                signInInfo.setModel(SystemUtils.getSystemModel());
                signInInfo.setUuid(JPushInterface.getRegistrationID(context));
                // Coordinates travel as decimal strings made by String.valueOf(double).
                signInInfo.setLongitude(String.valueOf(loc.getLongitude()));
                signInInfo.setLatitude(String.valueOf(loc.getLatitude()));
                signInInfo.setAddress(loc.getAddress());
                signInInfo.setMAC(SystemUtils.getRouterMacAddress());
                signInInfo.setField(field);
                signInInfo.setComment(etRemarks.getText().toString().trim());

                DataModel.request(SignInDataModel.class)
                        .params(signInInfo)
                        .execute(new DataCallback() {
                            @Override
                            public void onSuccess(String responseBody) {
                                CommonBean bean = GsonUtils.GsonToBean(responseBody, CommonBean.class);
                                // Only code 200 counts as success; any other code is turned into a
                                // message by ErrorInfo.
                                if (200 == bean.getCode()) {
                                    Toast.makeText(BaseApplication.getInstance(), "打卡成功", Toast.LENGTH_SHORT).show();
                                    // Lets subscribers on the default EventBus react to a
                                    // completed sign-in; posted only on code 200.
                                    EventBus.getDefault().post(new SignInSuccessEvent());
                                } else {
                                    Toast.makeText(BaseApplication.getInstance(), ErrorInfo.getError(bean.getCode()), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                // The server message is ignored; the toast comes from the code
                                // mapping alone.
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
     * Same fields as the location path except longitude, latitude and address; runs immediately,
     * so the remark is read before dismiss.
     */
    private void wifiSignIn() {
        SignInInfo signInInfo = new SignInInfo();
        signInInfo.setDevice(SystemUtils.getDeviceBrand());
        signInInfo.setModel(SystemUtils.getSystemModel());
        signInInfo.setUuid(JPushInterface.getRegistrationID(context));
        signInInfo.setMAC(SystemUtils.getRouterMacAddress());
        signInInfo.setField(field);
        signInInfo.setComment(etRemarks.getText().toString().trim());

        DataModel.request(SignInDataModel.class)
                .params(signInInfo)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        CommonBean bean = GsonUtils.GsonToBean(responseBody, CommonBean.class);
                        if (200 == bean.getCode()) {
                            Toast.makeText(BaseApplication.getInstance(), "打卡成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new SignInSuccessEvent());
                        } else {
                            Toast.makeText(BaseApplication.getInstance(), ErrorInfo.getError(bean.getCode()), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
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
}
