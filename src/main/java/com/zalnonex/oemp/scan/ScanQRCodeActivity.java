/*
 * Shows a camera QR scanner inside the activity and hands the decoded text either to the PC login
 * confirmation screen or back to the caller as an activity result. The caller's "code" extra
 * drives both steps: 201 and 202 reveal the property tab row, and 100 sends scans to
 * PcLoginConfirmActivity. initData reads the extras, sets up the tabs and starts the scanner
 * fragment. Tab clicks in onClick change scanQRcode, which travels back with a successful result,
 * and a failed decode also ends the activity, with result_type 2.
 */
package com.zalnonex.oemp.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.scan.pc.PcLoginConfirmActivity;
import com.orhanobut.logger.Logger;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanQRCodeActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.fl_scan_scansign)
    FrameLayout flScanScansign;
    @BindView(R.id.tv_title_meeting)
    TextView tvTitle;
    @BindView(R.id.iv_my_property)
    ImageView ivMyProperty;
    @BindView(R.id.tv_my_property)
    TextView tvMyProperty;
    @BindView(R.id.rl_my_property)
    RelativeLayout rlMyProperty;
    @BindView(R.id.iv_property)
    ImageView ivProperty;
    @BindView(R.id.tv_property)
    TextView tvProperty;
    @BindView(R.id.rl_property)
    RelativeLayout rlProperty;
    @BindView(R.id.ll_property)
    LinearLayout llProperty;
    /**
     * The fromCode value that routes a scan to the PC login flow instead of returning a result.
     */
    private final int WIDGET_ACTIVITY_LOGIN = 100;
    /**
     * Read from the "code" extra and 0 when the caller passes none; 0 leaves the tab row as the
     * layout defines it and returns scans as results.
     */
    private int fromCode;
    private String title;
    /**
     * The tab the user has picked, "my_property" or "property"; it is sent back in the success
     * bundle under "scanQRcode".
     */
    private String scanQRcode;

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; scanning and result handling happen in the activity itself.
        return null;
    }
    @Override
    protected void initView() {
        initStatusBar();
        // Binding here fills the @BindView fields that initData uses; without it rlProperty would
        // be null there.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        rlProperty.setOnClickListener(this);
        rlMyProperty.setOnClickListener(this);
        fromCode = getIntent().getIntExtra("code", 0);
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // This default matches the my-property tab, so a scan without any tab click still reports
        // a choice.
        scanQRcode = "my_property";
        // Example: code 201 shows both tabs, and code 202 shows the row with only the my-property
        // tab. Any other code changes no visibility.
        if (fromCode == 201) {
            llProperty.setVisibility(View.VISIBLE);
            rlMyProperty.setVisibility(View.VISIBLE);
            rlProperty.setVisibility(View.VISIBLE);
        }
        if (fromCode == 202) {
            llProperty.setVisibility(View.VISIBLE);
            rlMyProperty.setVisibility(View.VISIBLE);
            rlProperty.setVisibility(View.GONE);
        }
        // The scanner starts last, so scanQRcode already holds its default before any decode can
        // reach onSuccess.
        initQR();
    }

    private void initQR() {
        // Success delivers the decoded text; failure delivers nothing and ends the activity
        // through onFailed.
        CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback()
        {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result)
            {
                onSuccess(mBitmap,result);
                // Logging comes after onSuccess; finish there only schedules closing, so this line
                // still runs.
                Logger.d(result);
            }

            @Override
            public void onAnalyzeFailed()
            {
                onFailed();
            }
        };
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_zxing_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace puts the scanner into fl_scan_scansign and drops any fragment already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_scan_scansign, captureFragment).commit();
    }

    /**
     * Example: with fromCode 100 the text goes to the login confirm screen in the "info" extra;
     * with any other value it returns to the caller as result_type 1.
     */
    private void onSuccess(Bitmap mBitmap, String result) {
        if (WIDGET_ACTIVITY_LOGIN == fromCode) {
            Intent intent = new Intent(ScanQRCodeActivity.this, PcLoginConfirmActivity.class);
            intent.putExtra("info", result);
            startActivity(intent);
            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
            // Finishing removes the scanner, so leaving the confirm screen does not return to the
            // camera.
            finish();
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            bundle.putString("scanQRcode", scanQRcode);
            resultIntent.putExtras(bundle);
            // The caller tells success from failure by result_type, since both cases use
            // RESULT_OK.
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * A failed decode still reports RESULT_OK. Only result_type 2 and an empty result_string mark
     * it, and no scanQRcode is included.
     */
    private void onFailed() {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 2);
        bundle.putString("result_string", "");
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_qr_code;
    }

    @Override
    protected void initPresenter() {

    }
    @OnClick(R.id.iv_back_meeting)
    public void onViewClicked() {
        finish();
    }

    /**
     * Each tab click paints its own icon and label in the accent color and turns the other pair
     * white, so one tab looks selected and matches scanQRcode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_property:
                scanQRcode = "property";
                ivProperty.setColorFilter(Color.parseColor("#3BCAFF"));
                tvProperty.setTextColor(Color.parseColor("#3BCAFF"));
                ivMyProperty.setColorFilter(Color.parseColor("#FFFFFF"));
                tvMyProperty.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case R.id.rl_my_property:
                scanQRcode = "my_property";
                ivMyProperty.setColorFilter(Color.parseColor("#3BCAFF"));
                tvMyProperty.setTextColor(Color.parseColor("#3BCAFF"));
                ivProperty.setColorFilter(Color.parseColor("#FFFFFF"));
                tvProperty.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }
}
