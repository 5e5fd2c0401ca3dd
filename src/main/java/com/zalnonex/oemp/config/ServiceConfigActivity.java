/*
 * Lets the user point the app at a server by scanning a QR code, either live through the camera
 * screen or from one gallery image, or by opening manual entry or an in-app web page. Both scan
 * paths end in onActivityResult, which parses the code's JSON into a QRBean, Base64-decodes its
 * info field and passes the decoded JSON to showSuccess. Confirming that dialog saves the server
 * settings to the "serviceConfig" preferences, calls URLs.refresh and asks the MainPresenter for
 * the remote config. The presenter answers through onGetFailed, which moves on to login when its
 * message contains "success". A ManualConfigDoneEvent from EventBus starts the same remote-config
 * request.
 */
package com.zalnonex.oemp.config;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.JsonParseException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.attendance.remindschedule.RemindScheduleBean;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.login.LoginActivity;
import com.zalnonex.oemp.main.JudegPropertyBean;
import com.zalnonex.oemp.main.MainPresenter;
import com.zalnonex.oemp.main.MainView;
import com.zalnonex.oemp.scan.ScanQRCodeActivity;
import com.zalnonex.oemp.util.BitmapUtil;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.ChoosePicturePopup;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceConfigActivity extends BaseActivity implements MainView {


    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_icon_service_config)
    ImageView ivIconServiceConfig;
    @BindView(R.id.tv_title_service_config)
    TextView tvTitleServiceConfig;
    @BindView(R.id.tv_note_service_config)
    TextView tvNoteServiceConfig;
    @BindView(R.id.ll_scan_service_config)
    LinearLayout llScanServiceConfig;
    @BindView(R.id.iv_official_service_config)
    ImageView ivOfficialServiceConfig;
    @BindView(R.id.tv_manual_service_config)
    TextView tvManualServiceConfig;
    /**
     * Page opened when the official-site image is tapped, passed as the "url" extra to
     * ConfigWebViewActivity.
     */
    private final String officialUrl = "https://official.example/";

    @Override
    protected void initPresenter() {
        // getPresenter, the confirm button in showSuccess and newProjectEvent all use this
        // presenter, so it must be created before any of them runs.
        mainPresenter = new MainPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mainPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_config;
    }

    /**
     * Set in initView and released in onDestroy.
     */
    Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so newProjectEvent gets events only while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {

        // ButterKnife.bind uses ServiceConfigActivity$$ViewBinder, which fills the @BindView
        // fields and wires onViewClicked.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older devices keep their
        // default system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    /**
     * Accepting the dialog does nothing; declining finishes every activity in the application's
     * activityStack.
     */
    private void showProtocol() {
        ProtocolDialog protocolDialog = new ProtocolDialog(this);
        protocolDialog.setClickListener(new ProtocolDialog.OnClickListener() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {
                for (Activity activity : BaseApplication.getInstance().activityStack) {
                    activity.finish();
                }
            }
        });
        protocolDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is assigned in initView, so this expects initView to have run before the activity
        // is destroyed.
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_scan_service_config, R.id.iv_official_service_config, R.id.tv_manual_service_config})
    public void onViewClicked(View view) {
        // Each case matches one of the three ids wired by the view binder.
        switch (view.getId()) {
            case R.id.ll_scan_service_config:
                // Camera and storage permission must both be held to open the scan options at
                // once; otherwise they are requested, and the options open only after the grant.
                if (PermissionsUtil.hasPermission(this, permerssion)) {
                    openOption();
                } else {
                    requestPermission();
                }
                break;
            case R.id.iv_official_service_config:
                Intent intent = new Intent(this, ConfigWebViewActivity.class);
                intent.putExtra("title", "官网");
                intent.putExtra("url", officialUrl);
                startActivity(intent);
                break;
            case R.id.tv_manual_service_config:
                startActivity(new Intent(this, ManualConfigActivity.class));
                break;
        }
    }

    /**
     * Request code used both when openOption starts the camera scanner and when onActivityResult
     * checks its result.
     */
    final int SERVICE_CONFIG = 1213;
    String[] permerssion = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * 动态权限申请
     */
    public void requestPermission() {
        PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {

                openOption();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                // Denying the permissions closes this screen.
                finish();

            }
        }, permerssion);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Handles the camera scanner started in openOption; any other result code, such as a
        // cancelled scan, skips this block.
        if (requestCode == SERVICE_CONFIG && resultCode == RESULT_OK) {
            //处理扫描结果（在界面上显示）
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }

            // result_type: 1 = decoded, 2 = failed
            if (extras.getInt("result_type") == 1) {
                String result = extras.getString("result_string");
                try {
                    // The QR payload is JSON whose info field holds Base64 text, and decoding it
                    // gives the JSON that showSuccess turns into a ServiceConfigBean. Malformed
                    // JSON, a missing info field or bad Base64 each end in the catch and show a
                    // toast.
                    QRBean qrBean = GsonUtils.GsonToBean(result, QRBean.class);
                    byte[] decode = Base64.decode(qrBean.getInfo().getBytes(), Base64.DEFAULT);
                    showSuccess(new String(decode));
                } catch (JsonParseException | NullPointerException | IllegalArgumentException e) {
                    showToast("二维码解析失败！");
                }
            } else if (extras.getInt("result_type") == 2) {
                showFailed();
            }
        }

        // Handles the gallery path: the picker was started with limit 1, so only the first image
        // is used, and its path becomes a file Uri for scanningImage.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);
            Uri parse = Uri.parse("file://" + images.get(0).getPath());
            //处理扫描结果（在界面上显示）
            Result result = scanningImage(parse);
            // A null result means no QR code could be read from the picture, so the failure dialog
            // is shown instead of a toast.
            if (result == null) {
                showFailed();
            } else {
                try {
                    QRBean qrBean = GsonUtils.GsonToBean(result.getText(), QRBean.class);
                    byte[] decode = Base64.decode(qrBean.getInfo().getBytes(), Base64.DEFAULT);
                    showSuccess(new String(decode));
                } catch (JsonParseException | NullPointerException | IllegalArgumentException e) {
                    showToast("二维码解析失败！");
                }
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes a QR code from an image Uri: the picture is loaded as a bitmap, its ARGB pixels feed
     * a ZXing RGBLuminanceSource, HybridBinarizer turns it into a black-and-white bitmap, and
     * QRCodeReader reads it. Returns null for a null Uri or when ZXing finds no code, a bad
     * checksum or a bad format, each exception only printed.
     */
    public Result scanningImage(Uri uri) {
        if (uri == null) return null;
        Result result = null;
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码

        Bitmap scanBitmap = BitmapUtil.decodeUri(this, uri, 500, 500);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        scanBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        int width = scanBitmap.getWidth();
        int height = scanBitmap.getHeight();
        // One int per pixel, row after row: a 400 by 300 bitmap gives a 120000-entry array, and a
        // stride equal to width packs the rows with no gaps.
        int[] pixels = new int[width * height];
        scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        com.google.zxing.Reader reader = new QRCodeReader();
        try {
            result = reader.decode(bitmap1, hints);

        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Kept as a field so onGetFailed can close the success dialog once the remote-config request
     * answers.
     */
    AlertDialog dialog;

    public void showSuccess(String string) {


        // string is the Base64-decoded JSON from the QR code; its fields fill the dialog text and,
        // on confirm, the saved settings.
        final ServiceConfigBean serviceConfigBean = GsonUtils.GsonToBean(string, ServiceConfigBean.class);


        Logger.d(string);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_service_config_success, null, false);
        dialog = new AlertDialog.Builder(this)
                .setView(inflate)
                .create();
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel_service_config_success);
        TextView tvOk = inflate.findViewById(R.id.tv_ok_service_config_success);
        TextView tvContent = inflate.findViewById(R.id.tv_content_service_config_success);

        tvContent.setText("即将进入" + serviceConfigBean.getEnv());


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every value is written to the "serviceConfig" preferences before URLs.refresh
                // and getRemoteConfig are called. The final true flag marks that a configuration
                // was saved, and the dialog stays open until onGetFailed closes it.
                SPUtils.getInstance("serviceConfig").put("env", serviceConfigBean.getEnv());
                SPUtils.getInstance("serviceConfig").put("server", serviceConfigBean.getServer());
                SPUtils.getInstance("serviceConfig").put("serverPort", serviceConfigBean.getServerPort());
                SPUtils.getInstance("serviceConfig").put("webview", serviceConfigBean.getWebview());
                SPUtils.getInstance("serviceConfig").put("webviewPort", serviceConfigBean.getWebviewPort());
                SPUtils.getInstance("serviceConfig").put("mqtt", serviceConfigBean.getMqttServer());
                SPUtils.getInstance("serviceConfig").put("mqttPort", serviceConfigBean.getMqttMobilePort());
                SPUtils.getInstance("serviceConfig").put("serviceConfig", true);
                URLs.refresh();
                mainPresenter.getRemoteConfig();


            }
        });

        ImageView iv = inflate.findViewById(R.id.iv_icon_service_config_success);
        // The icon's background must be an AnimationDrawable in the layout or this cast fails;
        // start is called only when it is not already running.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
        if (!animationDrawable.isRunning()) { //是否正在运行？
            animationDrawable.start();  //启动
        }
        dialog.show();


    }


    /**
     * The failure dialog is kept only in a local, so its own button is the only code that closes
     * it.
     */
    public void showFailed() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_service_config_failed, null, false);
        AlertDialog dialog1 = new AlertDialog.Builder(this)
                .setView(inflate)
                .create();
        TextView tvCancel = inflate.findViewById(R.id.tv_got_service_config_failed);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();

            }
        });
        ImageView iv = inflate.findViewById(R.id.iv_icon_service_config_failed);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
        if (!animationDrawable.isRunning()) { //是否正在运行？
            animationDrawable.start();  //启动
        }
        dialog1.show();


    }

    MainPresenter mainPresenter;

    /**
     * These MainView callbacks are left empty; here only onGetFailed reacts to the presenter.
     */
    @Override
    public void getData(List<RemindScheduleBean.DataBean> data) {

    }

    @Override
    public void showLogAlertDialog(String msg) {

    }

    @Override
    public void showBirthday() {

    }

    @Override
    public void getJudgeProperty(JudegPropertyBean bean) {

    }

    /**
     * Receives the presenter's message after getRemoteConfig. A message containing "success"
     * closes the success dialog if one exists and replaces this screen with LoginActivity; any
     * other message shows a toast and leaves the user here.
     */
    @Override
    public void onGetFailed(String msg) {
        if (msg.contains("success")) {
            if (dialog != null) dialog.dismiss();
            Intent intent = new Intent(ServiceConfigActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            showToast("服务器不可用，请退出重新扫码");
        }
    }

    @Override
    public void permissionDenied() {

    }

    /**
     * Offers camera or gallery as the QR source. The camera choice starts ScanQRCodeActivity for a
     * result under SERVICE_CONFIG. The gallery choice opens a one-image picker whose result
     * ImagePicker.shouldHandle recognises in onActivityResult.
     */
    public void openOption() {
        ChoosePicturePopup choosePicturePopup = new ChoosePicturePopup(ServiceConfigActivity.this);
        choosePicturePopup.setCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //打开二维码扫描界面
                Intent intent = new Intent(ServiceConfigActivity.this, ScanQRCodeActivity.class);
                intent.putExtra("title", "扫码服务器");
                intent.putExtra("code", SERVICE_CONFIG);
                startActivityForResult(intent, SERVICE_CONFIG);

            }
        });
        choosePicturePopup.setGalleryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImagePicker.create(ServiceConfigActivity.this)
                        .folderMode(false)
                        .multi()
                        .limit(1)
                        .showCamera(false)
                        .enableLog(false)
                        .start();

            }
        });
        choosePicturePopup.showPopupWindow();
    }


    /**
     * Delivered on the main thread when manual configuration finishes, so the remote config is
     * fetched the same way as after a confirmed scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newProjectEvent(ManualConfigDoneEvent event) {
        mainPresenter.getRemoteConfig();
    }


}
