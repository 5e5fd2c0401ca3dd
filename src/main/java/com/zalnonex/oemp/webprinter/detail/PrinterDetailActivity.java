/*
 * Shows one print job's name, file list, date and time, plus a card per file, all taken from
 * Intent extras. When the "startService" extra is true, it also opens an MQTT connection to
 * receive live per-file delivery status. initData fills the header, hands the TaskGroup list to
 * PrinterDetailAdapter, then sets CLIENTID from a hardware address and calls init, which builds
 * the options and calls doClientConnection. On a successful connect the shared mqttCallback is
 * attached and the job topic is subscribed; each message is parsed into RealTimeStatus and passed
 * to the adapter's setState. onDestroy tears the client down only in that same live mode.
 */
package com.zalnonex.oemp.webprinter.detail;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.webprinter.confirm.TaskGroup;
import com.orhanobut.logger.Logger;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 描述：WebPrinter 详情
 */

public class PrinterDetailActivity extends BaseActivity implements PrinterDetailView {

    private static final String TAG = "PrinterDetailActivity";

    /**
     * These views are assigned in initView, and initData writes to them, so initData needs
     * initView to have run first.
     */
    XRecyclerView xrvPrinterDetail;

    TextView tvName;

    TextView tvFile;

    TextView tvFileNum;

    TextView tvTime;

    ImageView ivBack;

    PrinterDetailAdapter listAdapter;
    PrinterDetailPresenter detailPresenter;

    /**
     * Copied from the Intent in initData; it gates both client creation and the teardown in
     * onDestroy, so the two stay paired.
     */
    private boolean startService;

    public String HOST = "";
    /**
     * These are handed to the connect options in init; CLIENTID is replaced with the device
     * hardware address before init runs.
     */
    public String USERNAME = "admin";
    public String PASSWORD = "public";
    public String CLIENTID = "common_id";

    /**
     * Per-job subscription topic built in initData; a missing id extra yields the suffix "null"
     * through string concatenation.
     */
    private String topic;

    /**
     * Static, so it is shared by every instance of this activity; init replaces it and onDestroy
     * clears it.
     */
    private static MqttAndroidClient mqttAndroidClient;
    private MqttConnectOptions mMqttConnectOptions;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_printer_detail;
    }

    @Override
    protected void initPresenter() {
        detailPresenter = new PrinterDetailPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return detailPresenter;
    }

    @Override
    protected void initView() {
        //设置状态栏透明，布局延伸到状态栏下
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        xrvPrinterDetail = findViewById(R.id.xrv_printer_detail);
        tvName = findViewById(R.id.tv_name_printer_detail);
        tvFile = findViewById(R.id.tv_file_printer_detail);
        tvFileNum = findViewById(R.id.tv_file_num_printer_detail);
        tvTime = findViewById(R.id.tv_time_printer_detail);
        ivBack = findViewById(R.id.iv_back);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();     //点击返回按钮返回到上一页面
            }
        });
    }

    @Override
    protected void initData() {

        // Both host and port are read from the same "serviceConfig" preference store.
        HOST = "tcp://" + SPUtils.getInstance("serviceConfig").getString("mqtt") + ":" + SPUtils.getInstance("serviceConfig").getString("mqttPort");
        Logger.d(HOST);

        Intent i = getIntent();
        startService = i.getBooleanExtra("startService", false);
        // The "bean" extra must hold an ArrayList of TaskGroup, because its size is read directly
        // below.
        List<TaskGroup> beans = (ArrayList<TaskGroup>) i.getSerializableExtra("bean");
        String name = i.getStringExtra("name");
        String files = i.getStringExtra("files");
        String date = i.getStringExtra("date");
        String time = i.getStringExtra("time");
        topic = "printf/mobile/queue/" + i.getStringExtra("id");

        tvName.setText(name);
        tvFile.setText(files);
        // For example, three beans show "3个文件".
        tvFileNum.setText(beans.size() + "个文件");
        tvTime.setText(date + " " + time);

        //设置RecyclerView的管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        xrvPrinterDetail.setHasFixedSize(true);
        xrvPrinterDetail.setNestedScrollingEnabled(false);
        xrvPrinterDetail.setLayoutManager(layoutManager);

        //设置Adapter
        listAdapter = new PrinterDetailAdapter(getContext());
        xrvPrinterDetail.setAdapter(listAdapter);

        //关闭刷新和加载
        xrvPrinterDetail.setLoadingMoreEnabled(false);
        xrvPrinterDetail.setPullRefreshEnabled(false);

        listAdapter.setData(beans);

        //是否开启服务
        if (startService) {
            // The client id must be set before init, which passes it to the MqttAndroidClient
            // constructor.
            CLIENTID = getMacAddress();
            init();
        }
    }

    /**
     * Builds a fresh client and options: clean session, a 10 s connect timeout and a 20 s
     * keep-alive, then starts the connect.
     */
    private void init() {
        String serverURI = HOST; //服务器地址（协议+地址+端口号）
        mqttAndroidClient = new MqttAndroidClient(PrinterDetailActivity.this, serverURI, CLIENTID);
        mMqttConnectOptions = new MqttConnectOptions();
        mMqttConnectOptions.setCleanSession(true);
        mMqttConnectOptions.setConnectionTimeout(10);
        mMqttConnectOptions.setKeepAliveInterval(20);
        mMqttConnectOptions.setUserName(USERNAME);
        mMqttConnectOptions.setPassword(PASSWORD.toCharArray());
        doClientConnection();
    }


    /**
     * 获取物理地址
     *
     * @return
     */
    public String getMacAddress() {
        // Tries eth1 first, then wlan0, and formats each hardware byte as two uppercase hex digits
        // followed by a colon, e.g. bytes 0x0A and 0xFF give "0A:FF" once the trailing colon is
        // trimmed. A missing interface or a SocketException returns the fixed default string
        // instead.
        StringBuffer buf = new StringBuffer();
        NetworkInterface networkInterface = null;
        try {
            networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return "02:00:00:00:00:02";
            }
            byte[] addr = networkInterface.getHardwareAddress();

            for (byte b : addr) {
                buf.append(String.format("%02X:", b));
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            return buf.toString();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:02";
    }


    /**
     * On connect success the callback is attached before subscribing, so it is in place before any
     * subscribed message arrives. The subscription uses QoS 0 and only logs its result; a connect
     * failure is logged with no retry.
     */
    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            Log.e(TAG, "连接成功 ");
            try {
                mqttAndroidClient.setCallback(mqttCallback);
                mqttAndroidClient.subscribe(topic, 0, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.e(TAG, "订阅成功 ");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Log.e(TAG, "订阅失败 ");
                    }
                });
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            exception.printStackTrace();
            Log.e(TAG, "连接失败 ");
        }
    };


    private void doClientConnection() {
        Logger.e("doClientConnection" + mqttAndroidClient.isConnected());
        // Connects only if the client is not already connected and a network is active; otherwise
        // nothing happens and nothing here retries later.
        if (!mqttAndroidClient.isConnected() && isConnectIsNomarl()) {
            try {
                mqttAndroidClient.connect(mMqttConnectOptions, null, iMqttActionListener);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns true when an active network exists and reports itself available; its type name is
     * only logged.
     */
    private boolean isConnectIsNomarl() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            Log.i(TAG, "当前网络名称：" + name);
            return true;
        } else {
            Log.i(TAG, "没有可用网络");
            return false;
        }
    }

    /**
     * connectionLost and deliveryComplete only log or do nothing, so a dropped connection leaves
     * the list showing its last states.
     */
    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            Log.i(TAG, "连接断开 ");
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // The payload is decoded with the platform default charset, then parsed by GsonUtils
            // into RealTimeStatus for the adapter, which updates the matching file and redraws.
            String toJson = new String(message.getPayload());
            Logger.e("收到消息： " + toJson);
            RealTimeStatus realTimeStatus = GsonUtils.GsonToBean(toJson, RealTimeStatus.class);
            listAdapter.setState(realTimeStatus);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    };


    @Override
    protected void onDestroy() {
        if (startService) {
            try {
                // Disconnects only if still connected; unregisterResources then releases the
                // client's service bindings before the static reference is cleared.
                if (mqttAndroidClient.isConnected()) {
                    mqttAndroidClient.disconnect();
                }
            } catch (MqttException e) {
                e.printStackTrace();
            }
            mqttAndroidClient.unregisterResources();
            if (mqttAndroidClient != null) {
                mqttAndroidClient = null;
            }
        }
        super.onDestroy();
    }
}
