/*
 * A screen where the user dictates or types text and then returns it to the caller. initData asks
 * the presenter for a speech access token on a background thread, and the voice button stays
 * disabled until the token arrives as handler message 3. While the button is held, a new
 * transcriber records and streams audio. Its callbacks pull payload.result from each JSON event
 * and post it to the handler, which writes it into the edit text after the text already confirmed.
 * Save, or the positive choice in the back dialog, returns the text as the "content" extra with
 * RESULT_OK.
 */
package com.zalnonex.oemp.carmanage.voice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechTranscriberWithRecorder;
import com.alibaba.idst.util.SpeechTranscriberWithRecorderCallback;
import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.PackageDrawable;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.orhanobut.logger.Logger;

public class CarVoiceInputActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.et_car_voice)
    EditText etCarVoice;
    @BindView(R.id.wv_car_voice)
    ImageView ivShow;
    @BindView(R.id.iv_car_voice_line)
    ImageView ivCarVoiceLine;
    @BindView(R.id.iv_car_voice_start)
    ImageView ivCarVoiceStart;
    @BindView(R.id.tv_car_voice_must)
    TextView tvMust;
    @BindView(R.id.ll_car_voice_start)
    LinearLayout llCarVoiceStart;
    /**
     * Static, so it is shared by every instance. Each initData replaces it, and all callbacks post
     * to whichever handler was created last.
     */
    private static MyHandler handler;

    private CarVoicePresenter presenter;
    /**
     * Filled in by handler message 3 and passed to each new transcriber.
     */
    String accessToken;
    private NlsClient client;
    private SpeechTranscriberWithRecorder speechTranscriber;
    /**
     * Holds the confirmed text: the edit text's contents when the button was pressed, plus each
     * finished sentence. Interim results are shown after it but never stored in it.
     */
    StringBuilder comfirmStr;
    private String[] needPermissions = {Manifest.permission.RECORD_AUDIO};

    @Override
    protected void initPresenter() {
        presenter = new CarVoicePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag needs API 23 (M) or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must run before setBackground, which uses ivShow and etCarVoice bound here.
        ButterKnife.bind(this);
        setBackground();
    }

    private void setBackground() {
        // The animated GIF is only visible while the record button is held.
        Glide.with(this).asGif().load(R.drawable.car_gif_voice).into(ivShow);
        etCarVoice.setBackground(new PackageDrawable().setConer(10).setColor(Color.WHITE).lock(this).Package());
    }

    @Override
    protected void initData() {
        // comfirmStr and the handler must exist before the token request can post back or any
        // touch can start a transcription.
        comfirmStr = new StringBuilder("");
        handler = new MyHandler();
        // Asynchronous: the token arrives later as message 3, which enables the record button.
        presenter.getToken(handler);
        initVoice();

        initBaseInfo();
        etCarVoice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This also runs for the handler's setText calls, so tvMust hides as soon as any
                // transcription text appears and shows again when the field is emptied.
                if (!TextUtils.isEmpty(etCarVoice.getText().toString())) {
                    tvMust.setVisibility(View.GONE);

                } else {
                    tvMust.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //检查权限
    public boolean checkPermission() {
        return PermissionsUtil.hasPermission(this, needPermissions);
    }

    //请求权限
    public void requestPermission() {
        // The grant callback does nothing, so after granting the user has to press and hold again
        // to record.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                showToast("没有麦克风权限");
            }
        }, needPermissions);
    }


    private void initBaseInfo() {
        // Prefills the field with text passed in by the caller and puts the cursor at the end.
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            etCarVoice.setText(content);
            etCarVoice.setSelection(etCarVoice.getText().length());
        }
    }

    private void initVoice() {
        client = new NlsClient();
        // Android only calls a view's touch listener while the view is enabled, so recording
        // cannot start before the token arrives.
        ivCarVoiceStart.setEnabled(false);

        // Returning false leaves the event unconsumed, so the view's normal click handling still
        // runs and reaches onViewClicked, where the start id does nothing.
        ivCarVoiceStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (checkPermission()) {
                            // Takes a snapshot of the typed text so that new speech is appended
                            // after it. For example, with "Note: " typed, the results are shown as
                            // "Note: ...".
                            comfirmStr = new StringBuilder(etCarVoice.getText().toString());
                            etCarVoice.setSelection(etCarVoice.getText().length());
                            startTranscribe();
                            ivShow.setVisibility(View.VISIBLE);
                        } else {
                            requestPermission();
                        }


                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // No transcriber exists if the permission was missing on every press so
                        // far.
                        if (speechTranscriber != null)
                            stopTranscribe();
                        ivShow.setVisibility(View.GONE);

                        break;
                }
                return false;
            }
        });


    }


    /**
     * Each press creates a new transcriber from the shared client, with the current token and a
     * MyCallback that reports results to the handler.
     */
    public void startTranscribe() {


        MyCallback myCallback = new MyCallback();
        speechTranscriber = client.createTranscriberWithRecorder(myCallback);
        // The token from message 3 must be set before start; until then accessToken is null.
        speechTranscriber.setToken(accessToken);
        speechTranscriber.setAppkey("YOUR_APP_KEY");
        // Intermediate results drive onTranscriptionResultChanged, which shows the sentence in
        // progress live.
        speechTranscriber.enableIntermediateResult(true);

        /*
            设置是否输出智能断句
            当开启智能断句后，sentenceEnd返回的结果会自动在句尾添加标点符号。
         */
        speechTranscriber.enablePunctuationPrediction(true);

        /*
            设置是否输出文本反正则化
            当开启文本反正则化后，中文数字会被转化为阿拉伯数字。
         */
        speechTranscriber.enableInverseTextNormalization(true);

        speechTranscriber.start();


    }

    public void stopTranscribe() {
        speechTranscriber.stop();

    }


    @OnClick({R.id.iv_toolbar_back, R.id.iv_car_voice_start})
    public void onViewClicked(View view) {
        // Recording is driven by the touch listener, so a click on the start view is ignored here;
        // only back acts.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                showDialog();
                break;
            case R.id.iv_car_voice_start:
                break;
        }
    }

    private void showDialog() {

        // With an empty field the screen closes at once and sets no result.
        if (TextUtils.isEmpty(etCarVoice.getText().toString())) {
            finish();
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent("请确认是否保存");
        dialog.setTitle("确认");
        // The positive action returns the text with RESULT_OK. The negative action closes without
        // setting a result.
        dialog.setCustomText("取消", "保存").setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent();
                intent.putExtra("content", etCarVoice.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        dialog.setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
                finish();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.tv_toolbar_save)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("content", etCarVoice.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void onDestroy() {
        // Stops any transcriber still running before the client it came from is released.
        if (speechTranscriber != null) {
            speechTranscriber.stop();
        }
        client.release();
        super.onDestroy();
    }

    /**
     * Created with the no-argument constructor in initData, which runs on the main thread, so
     * messages are handled on the main thread where views may be changed. Codes: 1 is completed
     * (logged), 2 is sentence end, 3 is token, and 5 is interim result.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // A missing payload.result gives a null obj, so the message is dropped.
            if (msg.obj == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    Logger.d("Completed" + msg.obj.toString());
                    break;
                case 2:
                    Logger.d("SentenceEnd" + msg.obj.toString());
                    // The finished sentence becomes part of the confirmed text. For example,
                    // comfirmStr "Hello." plus "World." gives "Hello.World.".
                    comfirmStr.append(msg.obj.toString());
                    etCarVoice.setText(comfirmStr);
                    etCarVoice.setSelection(etCarVoice.getText().toString().length());
                    break;
                case 3:
                    accessToken = (String) msg.obj;
                    ivCarVoiceStart.setEnabled(true);
                    break;
                case 5:
                    Logger.d("ResultChanged" + msg.obj.toString());
                    // Shows the confirmed text plus the partial sentence without storing the
                    // partial. For example, "Hello." plus "wor" shows "Hello.wor", and a later
                    // partial "world" replaces it with "Hello.world".
                    etCarVoice.setText(comfirmStr + msg.obj.toString());
                    etCarVoice.setSelection(etCarVoice.getText().toString().length());
                    break;

            }
        }

        public void clearResult() {
        }
    }

    /**
     * Each result callback parses the event JSON, reads payload.result and posts it to the static
     * handler with that event's code.
     */
    private class MyCallback implements SpeechTranscriberWithRecorderCallback {

        @Override
        public void onTranscriptionStarted(String s, int i) {
        }

        @Override
        public void onTranscriptionResultChanged(String s, int i) {
            if (TextUtils.isEmpty(s)) {
                return;
            }

            JSONObject jsonObject = JSONObject.parseObject(s);
            // Events without a payload object are ignored.
            if (jsonObject.containsKey("payload")) {
                JSONObject payloadObject = jsonObject.getJSONObject("payload");
                String result = payloadObject.getString("result");
                Message msg = new Message();
                msg.obj = result;
                msg.what = 5;
                handler.sendMessage(msg);
            }

        }

        @Override
        public void onSentenceBegin(String s, int i) {
        }

        @Override
        public void onSentenceEnd(String s, int i) {
            if (TextUtils.isEmpty(s)) {
                return;
            }

            JSONObject jsonObject = JSONObject.parseObject(s);
            if (jsonObject.containsKey("payload")) {
                JSONObject payloadObject = jsonObject.getJSONObject("payload");
                String result = payloadObject.getString("result");
                Message msg = new Message();
                msg.obj = result;
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onTranscriptionCompleted(String s, int i) {

            if (TextUtils.isEmpty(s)) {
                return;
            }

            JSONObject jsonObject = JSONObject.parseObject(s);
            if (jsonObject.containsKey("payload")) {
                JSONObject payloadObject = jsonObject.getJSONObject("payload");
                String result = payloadObject.getString("result");
                Message msg = new Message();
                msg.obj = result;
                msg.what = 1;
                handler.sendMessage(msg);
                handler.clearResult();
            }
        }

        @Override
        public void onChannelClosed(String s, int i) {
        }

        @Override
        public void onVoiceVolume(int i) {

        }

        @Override
        public void onVoiceData(byte[] bytes, int i) {

        }

        @Override
        public void onTaskFailed(String s, int i) {
            handler.sendEmptyMessage(0);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_voice_input;
    }
}
