package com.zalnonex.oemp.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.webview.WebViewActivity;

import java.io.File;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class AboutActivity extends BaseActivity implements AboutView, View.OnClickListener {

    RelativeLayout rlUpdate;

    RelativeLayout rlServerQr;

    TextView tvAppVersion;

    ImageView ivLogo;

    TextView tvCompany;

    KonfettiView kvFireworks;

    TextView tvCopyrightCN;

    TextView tvCopyrightEN;

    TextView tvProtocolOne;

    TextView tvProtocolTwo;

    CardView cvClearCache;

    private AboutPresenter presenter;

    /**
     * Holds the times of the last five logo taps in uptime milliseconds; egg creates it on first
     * use and sets it back to null after the effect fires, so counting restarts.
     */
    private long[] mHits;

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initPresenter() {
        presenter = new AboutPresenter();
    }

    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (dark status icons) exists only from API 23, so older
        // devices skip it and keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("关于我们");
        rlUpdate = (RelativeLayout) findViewById(R.id.rl_about_update);
        rlServerQr = (RelativeLayout) findViewById(R.id.rl_about_server_qr);
        tvAppVersion = (TextView) findViewById(R.id.tv_about_version);
        ivLogo = (ImageView) findViewById(R.id.iv_about_logo);
        tvCompany = (TextView) findViewById(R.id.tv_about_company);
        kvFireworks = (KonfettiView) findViewById(R.id.kv_about_fireworks);
        tvCopyrightCN = (TextView) findViewById(R.id.tv_about_copyright_cn);
        tvCopyrightEN = (TextView) findViewById(R.id.tv_about_copyright_en);
        tvProtocolOne = (TextView) findViewById(R.id.tv_about_protocol_one);
        tvProtocolTwo = (TextView) findViewById(R.id.tv_about_protocol_two);
        cvClearCache = (CardView) findViewById(R.id.cv_about_clear_cache);
    }

    @Override
    protected void initData() {
        rlUpdate.setOnClickListener(this);
        rlServerQr.setOnClickListener(this);
        ivLogo.setOnClickListener(this);
        tvProtocolOne.setOnClickListener(this);
        tvProtocolTwo.setOnClickListener(this);
        cvClearCache.setOnClickListener(this);
        // The version string comes from the application object and is shown unchanged.
        tvAppVersion.setText(BaseApplication.getInstance().getVersionCode());

        tvCompany.setText(SPUtils.getInstance("system").getString("appName"));
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        // icon_head shows while the stored logo URL loads and replaces it if the load fails.
        Glide.with(this)
                .applyDefaultRequestOptions(options)
                .load(SPUtils.getInstance("system")
                        .getString("logo"))
                .into(ivLogo);

        tvCopyrightCN.setText(SPUtils.getInstance("system").getString("copyrightCN"));
        tvCopyrightEN.setText(SPUtils.getInstance("system").getString("copyrightEN"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_about_update:
                startActivity(new Intent(this, CheckUpdateActivity.class));
                break;
            case R.id.rl_about_server_qr:
                // Each tap builds a new popup instance rather than reusing one.
                new ServerQrPopup(this).showPopupWindow();
                break;
            case R.id.iv_about_logo:
                egg();
                break;
            case R.id.tv_about_protocol_one:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://oa.example/terms/");
                startActivity(intent);
                break;
            case R.id.tv_about_protocol_two:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("title", "隐私政策");
                intent1.putExtra("url", "https://oa.example/privacy/");
                startActivity(intent1);
                break;
            // clearWebViewCache returns nothing and catches its own exceptions, so the success
            // toast always shows.
            case R.id.cv_about_clear_cache:
                clearWebViewCache();
                showToast("清除成功");
                break;
            default:

                break;
        }
    }

    /**
     * Each tap shifts the five stored times one slot left, dropping the oldest, and writes now
     * into the last slot. The effect fires when the oldest of the last five taps is at most 2000
     * ms old. Example: taps at 0, 400, 800, 1200 and 1600 ms leave mHits[0] at 0, and 1600 - 0 <=
     * 2000, so it fires. Unfilled slots stay 0, so fewer than five taps pass only if uptime itself
     * is under 2000 ms.
     */
    private void egg() {
        if (mHits == null) {
            mHits = new long[5];
        }
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits,1,mHits,0,mHits.length-1);
        //为数组最后一位赋值
        mHits[mHits.length-1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis()-mHits[0] <=2000){
            // Resetting to null makes the next tap start a fresh five-tap count, so a sixth quick
            // tap does not fire again.
            mHits = null;
            showFireworks();
        }
    }

    private void showFireworks() {
        kvFireworks.build()
                .addColors(Color.parseColor("#ff43ff"), Color.parseColor("#2bd5ff"), Color.parseColor("#2b2fff"))
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, kvFireworks.getWidth() + 50f, -50f, -50f)
                .streamFor(300, 5000L);
    }

    /**
     * 清理 WebView 缓存
     */
    public void clearWebViewCache() {
        //清理Webview缓存数据库
        try {
            // Context.deleteDatabase returns false instead of failing when a database is absent,
            // so both names can always be tried.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //WebView 缓存文件
        File appCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");

        // Only the webviewCache folder under the app cache directory is removed; other cache files
        // stay.
        if (appCacheDir.exists()) {
            deleteDir(appCacheDir);
        }
    }

    /**
     * Deletes depth-first, children before the parent, because File.delete fails on a non-empty
     * directory. listFiles returns null for a plain file, which ends the recursion. The results of
     * delete are ignored, so a file that cannot be removed stays without notice.
     */
    private void deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }
}
