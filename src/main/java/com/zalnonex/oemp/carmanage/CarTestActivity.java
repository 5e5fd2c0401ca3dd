/*
 * Test screen that starts a foreground tracking service and offers a button to stop it. initView
 * takes the stored user id from the "personal" preferences as the terminal name. On Android M and
 * later, initData asks for the whitelist when the app is not on it, then starts CarManageService
 * with the terminal name, service id and a zero track id unless the service is already running. Of
 * the three buttons, only stop does anything. ButterKnife.bind in onCreate fills the button
 * fields.
 */
package com.zalnonex.oemp.carmanage;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.carmanage.eye.CarManageEyeUtils;
import com.zalnonex.oemp.carmanage.eye.CarManageService;
import com.zalnonex.oemp.util.SPUtils;

public class CarTestActivity extends BaseActivity {

    @BindView(R.id.btn_car_manage_test_add_track)
    Button btnCarManageTestAddTrack;
    @BindView(R.id.btn_car_manage_test_start_track)
    Button btnCarManageTestStartTrack;
    @BindView(R.id.btn_car_manage_test_stop_track)
    Button btnCarManageTestStopTrack;

    String terminalName;//自定义轨迹跟踪的设备名称
    /**
     * This fixed id is passed to the service as an extra on every start.
     */
    final long serviceId = 97198;
    long trackId;
    AMapTrackClient client;
    ServiceConnection sc;
    OnTrackLifecycleListener lifecycleListener;
    long terminalId;
    /**
     * Before each start or stop decision, this flag is refreshed from the running-service check.
     */
    boolean isStart;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_manage_test;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initPresenter() {

    }


    @Override
    protected void initView() {
        // When no userId is stored, the terminal name becomes the empty default.
        terminalName = SPUtils.getInstance("personal").getString("userId", "");
    }

    @Override
    protected void initData() {
        sc = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks for the whitelist only when not already in it; onActivityResult matches its
            // request code.
            boolean inWhiteList = CarManageEyeUtils.inWhiteList(this);
            if (!inWhiteList) {
                Intent intent = CarManageEyeUtils.doRequestWhiteList(this);
                // The request code is compared in onActivityResult to tell this result apart.
                startActivityForResult(intent, CarManageEyeUtils.WHTIE_LIST_REQUEST_CODE);
            }
        }

        // The service is found by name, so this string must match the service's full class name.
        isStart = CarManageEyeUtils.isServiceRunning(getApplicationContext(), "com.zalnonex.oemp.carmanage.eye.CarManageService");
        if (!isStart) {
            //启动前台轨迹服务
            Intent carManageServiceIntent = new Intent(CarTestActivity.this, CarManageService.class);
            carManageServiceIntent.putExtra("terminalName", terminalName);
            carManageServiceIntent.putExtra("serviceId",serviceId);
            // Both ids are put as long extras, so the service has to read them as longs.
            carManageServiceIntent.putExtra("trackId",0L);
            // From Android O the service is started with startForegroundService, which requires it
            // to call startForeground soon after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(carManageServiceIntent);
            } else {
                startService(carManageServiceIntent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the whitelist request shows the toast. A refusal stays silent.
        if (resultCode == RESULT_OK && requestCode == CarManageEyeUtils.WHTIE_LIST_REQUEST_CODE) {
            Toast.makeText(this, "白名单加入成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This binds the three button fields and their click handlers, so the layout must already
        // be set by this point or the required-view lookup throws.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_car_manage_test_add_track, R.id.btn_car_manage_test_start_track, R.id.btn_car_manage_test_stop_track})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The add and start cases only break, so those buttons have no effect.
            case R.id.btn_car_manage_test_add_track:
                break;
            case R.id.btn_car_manage_test_start_track:
                break;
            case R.id.btn_car_manage_test_stop_track:
                // The running state is checked again at click time, so stopService is only sent to
                // a service that is running.
                isStart = CarManageEyeUtils.isServiceRunning(getApplicationContext(), "com.zalnonex.oemp.carmanage.eye.CarManageService");
                if (isStart) {
                    //停止轨迹服务
                    Intent carManageServiceIntent = new Intent(CarTestActivity.this, CarManageService.class);
                    stopService(carManageServiceIntent);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);


    }

}
