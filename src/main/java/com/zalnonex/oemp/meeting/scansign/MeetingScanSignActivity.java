/*
 * Shows a QR code scanner in a frame of the layout once camera permission is granted, and can
 * return the scan result to the caller. checkPermission either starts the camera at once or asks
 * for permission and starts it when granted. setCamera puts a CaptureFragment with a custom layout
 * into the frame. When the "type" extra is empty, a good scan returns result_type 1 with the
 * decoded text and a failed one returns result_type 2 with an empty string, both under RESULT_OK.
 * When "type" is set, only the title changes and no result is returned.
 */
package com.zalnonex.oemp.meeting.scansign;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.view.TimeLineListView;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class MeetingScanSignActivity extends BaseActivity {

    @BindView(R.id.fl_scan_scansign)
    FrameLayout flScanScansign;
    @BindView(R.id.tv_title_meeting)
    TextView tvTitleMeeting;
    /**
     * Value of the "type" extra. Empty or missing means this screen returns its scan result to the
     * caller.
     */
    String type;

    /**
     * The camera is the only permission asked for.
     */
    private String[] needPermissions = new String[]{
            Manifest.permission.CAMERA,
    };

    @Override
    protected void initPresenter() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initStatusBar();
        checkPermission();
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // A non-empty type only changes the title text. The scan callbacks below then do nothing
        // with results.
        if(!TextUtils.isEmpty(type)){
            tvTitleMeeting.setText("扫一扫");
        }

    }

    public void checkPermission() {
        // If permission was already granted the scanner starts here. Otherwise it starts from
        // permissionGranted.
        if (PermissionsUtil.hasPermission(this, needPermissions)) {
            //执行所需的权限操作
            setCamera();
        } else {
            requestPermission();
        }
    }

    public void requestPermission() {
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                setCamera();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
               // Without permission setCamera is never called, so the frame gets no scanner and
               // the screen stays open.
               showToast("没有相机权限");
            }
        }, needPermissions);
    }

    private void setCamera(){
        CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                // A result is returned only when no type was given. Otherwise the scan is ignored
                // and the screen stays open.
                if(TextUtils.isEmpty(type)){
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("result_type", 1);
                    bundle.putString("result_string", result);
                    resultIntent.putExtras(bundle);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }

            }

            @Override
            public void onAnalyzeFailed() {
                // A failed analysis still reports RESULT_OK, so callers must check result_type 2
                // to tell it apart.
                if(TextUtils.isEmpty(type)){
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("result_type", 2);
                    bundle.putString("result_string", "");
                    resultIntent.putExtras(bundle);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }

            }
        };
        CaptureFragment captureFragment = new CaptureFragment();
// 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_zxing_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace swaps out any fragment already in the frame, so each call leaves exactly one
        // scanner there.
        getSupportFragmentManager().
                beginTransaction().replace(R.id.fl_scan_scansign, captureFragment).commit();
    }
    @Override
    protected void initData() {
        checkPermission();
    }
    public void test(){
        TimeLineListView timeLineListView = new TimeLineListView(this);
        timeLineListView.setOnTimeLineAdapter(new TimeLineListView.OnTimeLineViewSetListener() {
            @Override
            public void setAdapter(TimeLineListView.TimeLineAdapter adapter) {
                
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_sign;
    }
    /**
     * The ViewBinder attaches this method to the back icon through a debouncing click listener.
     */
    @OnClick(R.id.iv_back_meeting)
    public void onViewClicked() {
        finish();
    }
}
