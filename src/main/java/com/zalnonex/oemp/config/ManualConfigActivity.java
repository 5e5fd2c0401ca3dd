/*
 * Lets the user type the addresses and ports of three servers by hand and saves them as the app's
 * service configuration. ButterKnife binds the fields in initView, initData sets the title, and
 * onViewClicked handles the back icon and the OK button. On OK, verify checks that all six fields
 * are non-blank. Each trimmed value is then written to the "serviceConfig" preference store along
 * with a true flag under the same name, URLs.refresh is called, the screen finishes and a
 * ManualConfigDoneEvent is posted. onDestroy releases the bindings made in initView.
 */
package com.zalnonex.oemp.config;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;
import com.zalnonex.oemp.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 描述：手动配置
 * <p>
 */
public class ManualConfigActivity extends BaseActivity {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.et_server_address_manual_config)
    FormSingleLineEditText etServerAddressManualConfig;
    @BindView(R.id.et_server_port_manual_config)
    FormSingleLineEditText etServerPortManualConfig;
    @BindView(R.id.et_web_address_manual_config)
    FormSingleLineEditText etWebAddressManualConfig;
    @BindView(R.id.et_web_port_manual_config)
    FormSingleLineEditText etWebPortManualConfig;
    @BindView(R.id.tv_ok_manual_config)
    TextView tvOkManualConfig;
    @BindView(R.id.et_mqtt_address_manual_config)
    FormSingleLineEditText etMqttAddressManualConfig;
    @BindView(R.id.et_mqtt_port_manual_config)
    FormSingleLineEditText etMqttPortManualConfig;

    /**
     * Returned by ButterKnife.bind in initView and released in onDestroy; a second unbind throws,
     * so onDestroy must stay its only caller.
     */
    Unbinder bind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manual_config;
    }

    @Override
    protected BasePresenter getPresenter() {
        // The screen has no presenter, and initPresenter is left empty to match.
        return null;
    }

    @Override
    protected void initView() {
        // Fills every @BindView field and registers onViewClicked for the back icon and OK button;
        // until it runs those fields are null.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // The light-status-bar flag exists only from API 23, so older devices keep the default
        // status bar and also skip the full-screen layout flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏字体颜色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        tvTitle.setText("配置服务器地址");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @OnClick({R.id.iv_back, R.id.tv_ok_manual_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok_manual_config:
                // verify shows its own toast, so an incomplete form just stops here with nothing
                // saved.
                if (!verify()) return;
                // Values are trimmed the same way verify checked them, so " 8080 " is stored as
                // "8080"; ports are kept as strings, with no numeric check.
                SPUtils.getInstance("serviceConfig").put("server", etServerAddressManualConfig.getText().toString().trim());
                SPUtils.getInstance("serviceConfig").put("serverPort", etServerPortManualConfig.getText().toString().trim());
                SPUtils.getInstance("serviceConfig").put("webview", etWebAddressManualConfig.getText().toString().trim());
                SPUtils.getInstance("serviceConfig").put("webviewPort", etWebPortManualConfig.getText().toString().trim());
                SPUtils.getInstance("serviceConfig").put("mqtt", etMqttAddressManualConfig.getText().toString().trim());
                SPUtils.getInstance("serviceConfig").put("mqttPort", etMqttPortManualConfig.getText().toString().trim());
                // Written last among the preferences, after all six values, marking that a
                // complete configuration was saved.
                SPUtils.getInstance("serviceConfig").put("serviceConfig", true);
                URLs.refresh();

                // This screen closes. finish() does not stop the method, so the event below is
                // still posted: on it the setup screen fetches the servers' configuration and
                // opens login, as after a scan.
                finish();
                EventBus.getDefault().post(new ManualConfigDoneEvent());
                break;
        }
    }

    /**
     * Checks the fields top to bottom and stops at the first blank one, showing a toast for that
     * field only. Whitespace-only text counts as blank because of trim. For example, with only the
     * web port empty, the first three checks pass and the method returns false at the fourth.
     */
    public boolean verify() {
        if (TextUtils.isEmpty(etServerAddressManualConfig.getText().toString().trim())) {
            showToast("请完善服务器地址！");
            return false;
        }
        if (TextUtils.isEmpty(etServerPortManualConfig.getText().toString().trim())) {
            showToast("请完善服务器端口号！");
            return false;
        }
        if (TextUtils.isEmpty(etWebAddressManualConfig.getText().toString().trim())) {
            showToast("请完善web服务器地址！");
            return false;
        }
        if (TextUtils.isEmpty(etWebPortManualConfig.getText().toString().trim())) {
            showToast("请完善web服务器端口号！");
            return false;
        }
        if (TextUtils.isEmpty(etMqttAddressManualConfig.getText().toString().trim())) {
            showToast("请完善mqtt服务器地址！");
            return false;
        }
        if (TextUtils.isEmpty(etMqttPortManualConfig.getText().toString().trim())) {
            showToast("请完善mqtt服务器端口号！");
            return false;
        }
        return true;
    }

}
