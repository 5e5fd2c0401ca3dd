/*
 * Shows the sign-in code of one meeting as a QR image and a numeric code that the user can
 * refresh. initData reads the meeting id from the intent, spins the refresh icon and asks the
 * presenter for the code. The presenter answers through onGetCodeInfoSuccess or
 * onGetCodeInfoFailed. The refresh view repeats the same spin-and-request pair, and the back view
 * closes the screen.
 */
package com.zalnonex.oemp.meeting.signcode;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.CreateQRCodeUtils;

public class MeetingSignCodeActivity extends BaseActivity implements MeetingSignCodeView {


    /**
     * Replaced in initData by the intent extra, which is null when the extra is missing, and that
     * value goes to the presenter as is.
     */
    private String meetingId = "";
    private String meetingName = "";
    private MeetingSignCodePresenter codePresenter;

    @BindView(R.id.iv_back_meetingsigncode)
    ImageView ivBack;
    @BindView(R.id.tv_title_meetingsigncode)
    TextView tvTitle;
    @BindView(R.id.tv_topic_meetingsigncode)
    TextView tvTopic;
    @BindView(R.id.iv_qrcode_meetsigncode)
    ImageView ivQrCode;
    @BindView(R.id.tv_qrinfo_meetsigncode)
    TextView tvQrInfo;
    @BindView(R.id.ll_refresh_meetingsignin)
    LinearLayout llRefresh;
    @BindView(R.id.tv_numinfo_meetsigncode)
    TextView tvNuminfo;
    @BindView(R.id.iv_refresh_meetingsigncode)
    ImageView ivRefresh;
    @BindView(R.id.tv_numcode_meetingsigncode)
    TextView tvNumcode;

    @Override
    protected void initPresenter() {
        codePresenter = new MeetingSignCodePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return codePresenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Views must be bound before tvTitle is used on the next line, or it is still null.
        ButterKnife.bind(this);
        tvTitle.setText("签到码");
    }

    @Override
    protected void initData() {
        meetingId = getIntent().getStringExtra("meetingId");
        tvTopic.setText(getIntent().getStringExtra("meetingName"));
        rotateRefresh(ivRefresh);
        codePresenter.getSignCodeInfo(meetingId);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 点击事件
     * @param view 被点击的控件
     */
    @OnClick({R.id.iv_back_meetingsigncode, R.id.ll_refresh_meetingsignin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_meetingsigncode:
                //点击返回
                finish();
                break;
            case R.id.ll_refresh_meetingsignin:
                //点击刷新
                rotateRefresh(ivRefresh);
                codePresenter.getSignCodeInfo(meetingId);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新按钮的旋转动画
     */
    private void rotateRefresh(ImageView iv) {
        // The pivot comes from the icon's current size, so it is centred only once the view is
        // laid out: a 48 by 48 icon pivots at 24, 24, while an unmeasured one reports 0 and turns
        // around its top-left corner.
        float cx = iv.getWidth()/2f;
        float cy = iv.getHeight()/2f;
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, cx,
                cy);
        rotateAnimation.setDuration(500);
        // One full turn in 500 ms; fill-after holds the end state, which at 360 degrees looks like
        // the start.
        rotateAnimation.setFillAfter(true);
        iv.startAnimation(rotateAnimation);
    }

    /**
     * The QR bitmap is built at the image view's measured size, so it fills the view once layout
     * has run; the numeric code comes from the rand field of the same response.
     */
    @Override
    public void onGetCodeInfoSuccess(MeetingCodeInfoBean codeInfoBean) {
        //显示二维码
        Bitmap qrImage = CreateQRCodeUtils.createQRImage(codeInfoBean.getData().getQRcode(),
                ivQrCode.getMeasuredWidth(), ivQrCode.getMeasuredHeight());
        ivQrCode.setImageBitmap(qrImage);
        tvQrInfo.setText("签到二维码");
        tvNuminfo.setText("签到数字码");
        tvNumcode.setText(codeInfoBean.getData().getRand());
    }

    /**
     * A failed request leaves whatever code and labels are already on screen.
     */
    @Override
    public void onGetCodeInfoFailed() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_sign_code;
    }
}
