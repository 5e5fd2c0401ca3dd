/*
 * Asks the user to confirm a PC login started by scanning a QR code. The scanned text arrives as
 * the "info" JSON extra. Its token is checked with the server in state "already" while the login
 * button stays disabled and grey, and canDoLogin enables it with a blue gradient if the check
 * succeeds. Confirm or cancel then sends the same token with state "confirm" or "cancel" and
 * closes the screen 300 ms later. PcLoginPresenter reports the server's answers through the
 * PcLoginView callbacks.
 */
package com.zalnonex.oemp.scan.pc;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.PackageDrawable;

public class PcLoginConfirmActivity extends BaseActivity implements PcLoginView {
    @BindView(R.id.btn_pc_login_login)
    Button btnLogin;
    PcLoginPresenter presenter;

    PcLoginBean info;
    /**
     * These strings must equal the literals PcLoginPresenter compares; any value other than
     * "already" or "confirm" is handled as a cancel.
     */
    private static final String STATE_ALREADY = "already";
    private static final String STATE_CONFIRM = "confirm";
    private static final String STATE_CANCEL = "cancel";

    @Override
    protected void initPresenter() {
        presenter = new PcLoginPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lays content under the status bar and switches to dark status bar icons; the
            // light-status-bar flag needs API 23, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        // The button stays disabled until the "already" check succeeds, so confirm cannot be sent
        // before it.
        btnLogin.setEnabled(false);
        btnLogin.setBackground(new PackageDrawable().setConer(3).setColor(0xff999999).lock(this).Package());
    }

    @Override
    protected void initData() {
        // info must be parsed before any click, since every click reads its token.
        info = GsonUtils.GsonToBean(getIntent().getStringExtra("info"), PcLoginBean.class);
        presenter.getPcLoginInfo(info.getToken(), STATE_ALREADY);
    }

    @Override
    public void canDoLogin() {
        btnLogin.setEnabled(true);
        btnLogin.setBackground(new PackageDrawable().setConer(3).setColor(new int[]{0xff4070dd, 0xff5c99ff}, GradientDrawable.Orientation.LEFT_RIGHT).lock(this).Package());
    }

    @Override
    public void canNotDoLogin(String reason) {
        // The server's reason is not shown; every failed check shows the same expired-code
        // message.
        showToast("二维码失效了,请重新扫码!");
    }

    @Override
    public void onLoginSuccess(String message) {
        showToast(message);
        finish();
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);

    }

    @Override
    public void onLoginFaied() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_login;
    }

    @OnClick({R.id.rl_pc_login_cancel, R.id.btn_pc_login_login, R.id.btn_pc_login_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pc_login_cancel:
            case R.id.btn_pc_login_cancel:
                presenter.getPcLoginInfo(info.getToken(), STATE_CANCEL);
                doSleep();
                break;

            case R.id.btn_pc_login_login:
                presenter.getPcLoginInfo(info.getToken(), STATE_CONFIRM);
                // Disabling blocks a second confirm request during the delay before closing.
                btnLogin.setEnabled(false);

                //延时关闭此界面
                doSleep();
                break;
        }
    }

    /**
     * Sleeps on a background thread so the UI thread is not blocked, then finishes on the UI
     * thread as Activity methods require. An interrupt skips the finish.
     */
    private void doSleep() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(300);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
