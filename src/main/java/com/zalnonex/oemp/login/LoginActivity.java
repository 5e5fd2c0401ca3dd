/*
 * Drives a login screen with two panels, one for username and password and one for phone number
 * and verification code, and hands the chosen pair to LoginPresenter. Every field edit re-runs
 * verifyInfoLegality to enable or disable the login button, and tapping a tab title animates the
 * tabs and swaps which panel is visible. A resend countdown on the send-code button survives
 * activity re-creation: onDestroy stores the remaining milliseconds in the application object and
 * initData restarts the countdown from them. The presenter reports back through the LoginView
 * methods at the end of the class, which show errors, toggle the button, clear input or navigate
 * away.
 */
package com.zalnonex.oemp.login;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.attendance.face.FaceRecordActivity;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.config.ProtocolDialog;
import com.zalnonex.oemp.config.ServiceConfigActivity;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.AlertDialog;

public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {

    /**
     * Created in initPresenter and returned to the base class by getPresenter; onClick calls its
     * login with the fields of the visible panel.
     */
    LoginPresenter presenter;

    /**
     * The Pwd pair belongs to rlPwdLogin and the Code pair to rlCodeLogin; etCodePassword holds
     * the verification code, which verifyInfoLegality requires to be exactly 6 characters.
     */
    EditText etPwdUsername, etPwdPassword, etCodeUsername, etCodePassword;
    Button btnLogin, btnSendCode;
    ImageView ivPwdClean, ivCodeClean;
    ImageView ivPwdWatch;
    TextView tvPwdTitle, tvCodeTitle;
    /**
     * The tab handlers in onClick swap these between VISIBLE and INVISIBLE; whichever is VISIBLE
     * decides which fields login and verifyInfoLegality read.
     */
    RelativeLayout rlPwdLogin, rlCodeLogin;
    ImageView ivPwdLine, ivCodeLine;
    TextView tvErrorHint;
    LinearLayout llScan;
    TextView tvSubtitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // Lays the content out behind the status bar and makes the bar transparent, so the layout
        // draws under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        etPwdUsername = findViewById(R.id.et_login_pwdlogin_username);
        etPwdPassword = findViewById(R.id.et_login_pwdlogin_password);
        etCodeUsername = findViewById(R.id.et_login_codelogin_username);
        etCodePassword = findViewById(R.id.et_login_codelogin_code);
        btnLogin = findViewById(R.id.btn_login_login);
        btnSendCode = findViewById(R.id.btn_login_send_code);
        ivPwdClean = findViewById(R.id.iv_login_pwdlogin_clean);
        ivCodeClean = findViewById(R.id.iv_login_codelogin_clean);
        ivPwdWatch = findViewById(R.id.iv_login_pwdlogin_watch);
        tvPwdTitle = findViewById(R.id.tv_login_pwdlogin_title);
        tvCodeTitle = findViewById(R.id.tv_login_codelogin_title);
        rlPwdLogin = findViewById(R.id.rl_login_pwdlogin);
        rlCodeLogin = findViewById(R.id.rl_login_codelogin);
        ivPwdLine = findViewById(R.id.iv_login_pwdlogin_navi_line);
        ivCodeLine = findViewById(R.id.iv_login_codelogin_navi_line);
        tvErrorHint = findViewById(R.id.tv_login_hint);
        llScan = findViewById(R.id.ll_scan_login);
        tvSubtitle = findViewById(R.id.tv_login_subtitle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        btnLogin.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        ivPwdClean.setOnClickListener(this);
        ivCodeClean.setOnClickListener(this);
        tvPwdTitle.setOnClickListener(this);
        tvCodeTitle.setOnClickListener(this);
        llScan.setOnClickListener(this);
        // Press and hold to reveal: ACTION_DOWN switches the password to visible text and the eye
        // icon to its selected image, and ACTION_UP masks it again.
        ivPwdWatch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ivPwdWatch.setImageResource(R.mipmap.login_icon_visible_s);
                        etPwdPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        break;
                    case MotionEvent.ACTION_UP:
                        ivPwdWatch.setImageResource(R.mipmap.login_icon_visible_n);
                        etPwdPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text; returning true consumes the touch.
                etPwdPassword.setSelection(etPwdPassword.getText().length());
                return true;
            }
        });

        // One watcher serves all four fields, so an edit in either panel re-runs
        // verifyInfoLegality, which only checks the visible panel.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnLogin.setEnabled(verifyInfoLegality());
            }
        };

        etPwdUsername.addTextChangedListener(textWatcher);
        etPwdPassword.addTextChangedListener(textWatcher);
        etCodeUsername.addTextChangedListener(textWatcher);
        etCodePassword.addTextChangedListener(textWatcher);

        //Activity重建后，恢复销毁前的计时
        sendCodeTimer = BaseApplication.getInstance().loginSendCodeTimer;
        // Zero means no countdown was running; otherwise a new TimeCount starts from the remaining
        // time, e.g. 42,300 ms left makes the button read 重新发送(42) and keep counting down.
        if (sendCodeTimer != 0) {
            // A leftover timer is cancelled so two timers never write to the button at once.
            if (timeCount != null) {
                timeCount.cancel();
            }
            timeCount = new TimeCount(sendCodeTimer, 1000);
            timeCount.start();
        }

        if (getIntent() != null) {
            // A caller can ask, through these extras, for a non-cancelable notice showing the
            // given text; without the flag nothing is shown.
            boolean onePointLogin = getIntent().getBooleanExtra("onePointLogin", false);
            String onePointDesc = getIntent().getStringExtra("onePointDesc");
            if (onePointLogin) {
                AlertDialog dialog = new AlertDialog(this);
                dialog.setTitle("提示");
                dialog.setContent(onePointDesc);
                dialog.setCancelable(false);
                dialog.show();
            }
        }

        // Falls back to a fixed app name when the system preferences hold none.
        tvSubtitle.setText("欢迎来到" + SPUtils.getInstance("system").getString("appName", "捷效办公"));

        // The agreement dialog appears on each start until it has been accepted once, which stores
        // the flag in showProtocol.
        if (!SPUtils.getInstance("personal").getBoolean("protocol", false)) {
            showProtocol();
        }
    }

    @Override
    protected void onDestroy() {
        //Activity销毁时，记录其计时时间
        BaseApplication.getInstance().loginSendCodeTimer = sendCodeTimer;
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_send_code: {
                // Despite its name this is the phone number; only its length is checked, so any 11
                // characters after trimming pass.
                String code = etCodeUsername.getText().toString().trim();
                if (code.length() != 11) {
                    showErrorInfo("请输入正确的手机号");
                    return;
                }
                // Cancelling first means a second tap restarts the countdown instead of running
                // two timers side by side.
                if (timeCount != null) {
                    timeCount.cancel();
                }
                // 60,000 ms in 1,000 ms steps, so the label counts down from about 59 to 0 before
                // onFinish re-enables the button.
                timeCount = new TimeCount(60000, 1000);
                timeCount.start();

                break;
            }

            case R.id.btn_login_login: {
                String username;
                String password;
                // The visible panel picks the field pair; in code mode the verification code is
                // passed to login as the password.
                if (rlPwdLogin.getVisibility() == View.VISIBLE) {//账号密码登录
                    username = etPwdUsername.getText().toString().trim();
                    password = etPwdPassword.getText().toString().trim();
                } else {//验证码登录
                    username = etCodeUsername.getText().toString().trim();
                    password = etCodePassword.getText().toString().trim();
                }

                presenter.login(username, password);
                break;
            }

            case R.id.iv_login_pwdlogin_clean: {
                etPwdUsername.setText("");
                break;
            }

            case R.id.iv_login_codelogin_clean: {
                etCodeUsername.setText("");
                break;
            }

            case R.id.tv_login_pwdlogin_title: {
                // Only acts when the password panel is hidden, so tapping the active tab does not
                // replay the animations.
                if (rlPwdLogin.getVisibility() == View.INVISIBLE) {
                    titleSelected(tvPwdTitle, ivPwdLine);
                    titleNormal(tvCodeTitle, ivCodeLine);
                    rlCodeLogin.setVisibility(View.INVISIBLE);
                    rlPwdLogin.setVisibility(View.VISIBLE);
                    // Re-evaluated because the button state was last computed for the other
                    // panel's fields.
                    btnLogin.setEnabled(verifyInfoLegality());
                }
                break;
            }

            case R.id.tv_login_codelogin_title: {
                // Same switch as the password tab, mirrored: animate this title in, the other out,
                // swap panels and recompute the button.
                if (rlCodeLogin.getVisibility() == View.INVISIBLE) {
                    showToast("验证码登录功能暂未开放");
                    titleSelected(tvCodeTitle, ivCodeLine);
                    titleNormal(tvPwdTitle, ivPwdLine);
                    rlPwdLogin.setVisibility(View.INVISIBLE);
                    rlCodeLogin.setVisibility(View.VISIBLE);
                    btnLogin.setEnabled(verifyInfoLegality());
                }
                break;
            }

            case R.id.ll_scan_login: {
                // Leaves login for the service configuration screen and finishes this activity, so
                // going back does not return here.
                startActivity(new Intent(this, ServiceConfigActivity.class));
                finish();
                break;
            }

        }
    }

    private void showProtocol() {
        ProtocolDialog protocolDialog = new ProtocolDialog(this);
        protocolDialog.setClickListener(new ProtocolDialog.OnClickListener() {
            @Override
            public void onPositive() {
                // Persisting the flag stops initData from showing the dialog again.
                SPUtils.getInstance("personal").put("protocol", true);
            }

            @Override
            public void onNegative() {
                // Declining closes every activity in the application's stack, not only this one.
                for (Activity activity : BaseApplication.getInstance().activityStack) {
                    activity.finish();
                }
            }
        });
        protocolDialog.show();
    }

    /**
     * Animates a tab into its selected look: text grows from 16 to 21 and its color fades from
     * normal to selected while the underline scales from 0 to full width, all together over 200
     * ms.
     */
    private void titleSelected(TextView title, ImageView line) {
        ObjectAnimator textSize = ObjectAnimator.ofFloat(title, "textSize", 16, 21);
        ObjectAnimator textColor = ObjectAnimator.ofInt(title, "textColor", getResources().getColor(R.color.colorLoginTitleNormal), getResources().getColor(R.color.colorLoginTitleSelected));
        // The colors are packed ARGB ints; without ArgbEvaluator each int would be interpolated as
        // a plain number and pass through unrelated colors.
        textColor.setEvaluator(new ArgbEvaluator());
        ObjectAnimator lineScale = ObjectAnimator.ofFloat(line, "ScaleX", 0, 1);

        // The line is made visible before it scales up; titleNormal only shrinks it to zero width
        // and leaves it visible.
        line.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(textSize).with(textColor).with(lineScale);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Reverse of titleSelected: 21 back to 16, selected color back to normal, underline scaled
     * from 1 to 0, in 200 ms.
     */
    private void titleNormal(TextView title, ImageView line) {
        ObjectAnimator textSize = ObjectAnimator.ofFloat(title, "textSize", 21, 16);
        ObjectAnimator textColor = ObjectAnimator.ofInt(title, "textColor", getResources().getColor(R.color.colorLoginTitleSelected), getResources().getColor(R.color.colorLoginTitleNormal));
        textColor.setEvaluator(new ArgbEvaluator());
        ObjectAnimator lineScale = ObjectAnimator.ofFloat(line, "ScaleX", 1, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(textSize).with(textColor).with(lineScale);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Password mode needs an 11-character username and a non-empty password; code mode needs an
     * 11-character username and a code of exactly 6 characters, all after trimming, e.g. a
     * 10-character username returns false in either mode.
     */
    private boolean verifyInfoLegality() {
        if (rlPwdLogin.getVisibility() == View.VISIBLE) {
            String username = etPwdUsername.getText().toString().trim();
            String password = etPwdPassword.getText().toString().trim();
            if (username.length() != 11) {
                return false;
            }
            if (TextUtils.isEmpty(password)) {
                return false;
            }
        } else {
            String username = etCodeUsername.getText().toString().trim();
            String password = etCodePassword.getText().toString().trim();
            if (username.length() != 11) {
                return false;
            }
            if (password.length() != 6) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void cleanInput() {
        // Only the password and code fields are cleared; the usernames stay for a retry.
        etPwdPassword.setText("");
        etCodePassword.setText("");
    }

    @Override
    public void loginEnabled(boolean state) {
        // Re-enabling still goes through the validation, so input that is currently invalid keeps
        // the button off.
        if (state) {
            btnLogin.setEnabled(verifyInfoLegality());
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    public void showErrorInfo(String message) {
        tvErrorHint.setText(message);
        tvErrorHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void loginSuccess() {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task leaves MainActivity as the only screen, so back does not return to
        // login.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        //用于控制是否显示欢迎界面
        intent.putExtra("ignoreWelcome", true);
        startActivity(intent);
    }

    @Override
    public void needRecordFace() {
        Intent intent = new Intent(this, FaceRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Same flags as loginSuccess, so face recording starts in a task with no login screen
        // beneath it.
        startActivity(intent);
    }

    /**
     * 验证码倒计时
     */
    TimeCount timeCount;
    long sendCodeTimer;

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label shows whole seconds by integer division, e.g. 59,998 ms reads 重新发送(59).
            sendCodeTimer = millisUntilFinished;
            btnSendCode.setEnabled(false);
            btnSendCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Resetting to 0 tells the next instance's initData that there is no countdown to
            // restore.
            sendCodeTimer = 0;
            btnSendCode.setEnabled(true);
            btnSendCode.setText("发送验证码");
        }
    }

}
