/*
 * Shows the installed version and the logo, asks CheckUpdatePresenter for the newest release and
 * lets the user download it. initData starts checkUpdate once the views are bound. The presenter
 * then calls showLastedVersion, showUpdateInfo and setUpdateClickable. The update button calls
 * update, and its whole-percent progress comes back through setDownloadProgress to drive the wave
 * view.
 */
package com.zalnonex.oemp.mine;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.SPUtils;

import me.itangqi.waveloadingview.WaveLoadingView;

public class CheckUpdateActivity extends BaseActivity implements CheckUpdateView, View.OnClickListener {

    TextView tvCurrentVersion;

    TextView tvLastedVersion;

    TextView tvUpdateInfo;

    Button btnUpdate;

    WaveLoadingView waveProgress;

    ImageView ivLogo;

    private CheckUpdatePresenter presenter;


    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initPresenter() {
        presenter = new CheckUpdatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_update;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("检查更新");
        tvCurrentVersion = (TextView) findViewById(R.id.tv_check_update_current_version);
        tvLastedVersion = (TextView) findViewById(R.id.tv_check_update_lasted_version);
        tvUpdateInfo = (TextView) findViewById(R.id.tv_check_update_information);
        btnUpdate = (Button) findViewById(R.id.btn_check_update_update);
        waveProgress = (WaveLoadingView) findViewById(R.id.wlv_check_update_wave_progress);
        ivLogo = (ImageView) findViewById(R.id.iv_check_update_logo);
    }

    @Override
    protected void initData() {
        btnUpdate.setOnClickListener(this);
        tvCurrentVersion.setText(BaseApplication.getInstance().getVersionCode());
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        Glide.with(this)
                .applyDefaultRequestOptions(options)
                .load(SPUtils.getInstance("system")
                        .getString("logo"))
                .into(ivLogo);
        // The request starts only after the views and listener are set, because its callbacks
        // write straight into these fields.
        presenter.checkUpdate();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_check_update_update:
                // The presenter calls setUpdateClickable(true) only when the response reports an
                // update, and that is also the only path that sets the URL update downloads from.
                presenter.update();
                break;
            default:

                break;
        }
    }

    @Override
    public void showLastedVersion(String version) {
        tvLastedVersion.setText(version);
    }

    @Override
    public void showUpdateInfo(String info) {
        tvUpdateInfo.setText(info);
    }

    /**
     * The presenter only ever passes true, after a successful check that found a newer version.
     */
    @Override
    public void setUpdateClickable(boolean clickable) {
        btnUpdate.setEnabled(clickable);
    }

    /**
     * The download listener's thread is not assumed, so the value is posted to the UI thread
     * before the view is touched; progress is a 0 to 100 percentage from the presenter.
     */
    @Override
    public void setDownloadProgress(int progress) {
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               waveProgress.setProgressValue(progress);
           }
       });
    }
}
