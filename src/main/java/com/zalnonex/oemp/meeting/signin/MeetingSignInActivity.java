/*
 * Runs the meeting sign-in screen. It asks for location and camera permissions, starts the
 * presenter's location and time requests, and shows whether the user may sign in by QR scan or by
 * a four-digit code. The presenter reports back through the MeetingSignInView callbacks
 * (showCanSign, showCantSign, setLocationInfo, onSignInSuccess and the failure calls), which
 * enable or disable the two entry points and keep the latest coordinates in locMap. Code entry
 * moves focus across four boxes, using one TextWatcher per box and a shared key listener, and
 * collects the digits in codeMap. Filling the last box, or a scan result coming back, calls
 * doSignIn, which sends the code or scan text to the presenter with the stored coordinates.
 */
package com.zalnonex.oemp.meeting.signin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.meeting.scansign.MeetingScanSignActivity;
import com.zalnonex.oemp.meeting.signcode.MeetingSignCodeActivity;
import com.zalnonex.oemp.meeting.signdetail.MeetingSignDetailActivity;
import com.zalnonex.oemp.view.DrawableLeftCenterButton;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class MeetingSignInActivity extends BaseActivity implements MeetingSignInView, View.OnKeyListener {
    @BindView(R.id.iv_back_meetingsignin)
    ImageView ivBack;
    @BindView(R.id.tv_title_meetingsignin)
    TextView tvTitle;
    @BindView(R.id.tv_detail_meetingsignin)
    TextView tvDetail;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_topic_meetingsignin)
    TextView tvTopic;
    @BindView(R.id.iv_code_meetingsignin)
    ImageView ivCode;
    @BindView(R.id.tv_time_meetingsignin)
    TextView tvTime;
    @BindView(R.id.lv_numsign_meetingsignin)
    ImageView lvNumsign;
    @BindView(R.id.tv_location_meetingsignin)
    TextView tvLocation;
    @BindView(R.id.tv_status_meetingsignin)
    TextView tvStatus;
    @BindView(R.id.iv_refresh_meetingsignin)
    ImageView ivRefresh;
    @BindView(R.id.ll_location_meetingsignin)
    LinearLayout llLocation;
    @BindView(R.id.btn_toscan_meetingsignin)
    DrawableLeftCenterButton btnToscan;
    @BindView(R.id.tv_curtime_meetingsignin)
    TextView tvCurtime;
    @BindView(R.id.rl_status_meetingsignin)
    RelativeLayout rlStatus;
    @BindView(R.id.tv_alert_meetingsignin)
    TextView tvAlert;
    @BindView(R.id.et0_num_meetingsignin)
    EditText et0Num;
    @BindView(R.id.et1_num_meetingsignin)
    EditText et1Num;
    @BindView(R.id.et2_num_meetingsignin)
    EditText et2Num;
    @BindView(R.id.et3_num_meetingsignin)
    EditText et3Num;
    @BindView(R.id.rl_numsign_meetingsignin)
    RelativeLayout rlNumsign;
    /**
     * Read from the "id" extra; passed to every presenter request and to the detail and code
     * screens.
     */
    private String meetingId;
    private MeetingSignInPresenter signInPresenter;
    /**
     * Shows the keyboard for the code boxes and hides it after the fourth digit.
     */
    private InputMethodManager imm;
    /**
     * Set by showCanSign and by showCantSign when it gets data; the code-screen launch reads the
     * meeting name from it.
     */
    private MeetingSignInBean signInBean;

    /**
     * These are the sign-in types passed to doSignIn.
     */
    public final int QRCODE_SIGN=0;
    public final int NUM_SIGN=1;


    @Override
    protected void initPresenter() {
        signInPresenter=new MeetingSignInPresenter();

    }

    @Override
    protected BasePresenter getPresenter() {
        return signInPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_signin;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // LIGHT_STATUS_BAR exists only from API 23, hence the version check; with
        // LAYOUT_FULLSCREEN the layout extends under a status bar drawn with dark icons.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Every @BindView field is null until this call, so it must come before the lines below.
        ButterKnife.bind(this);
        tvTitle.setText("会议签到");
        // Both sign-in entries stay disabled until showCanSign enables them.
        btnToscan.setEnabled(false);
        lvNumsign.setEnabled(false);
        //邦定文本输入框按键监听
        et0Num.setOnKeyListener(this);
        // All boxes share this activity as key listener for backspace handling, but each gets its
        // own watcher so the watcher knows which box changed.
        et0Num.addTextChangedListener(new CusTextWatcher(et0Num));
        et1Num.setOnKeyListener(this);
        et1Num.addTextChangedListener(new CusTextWatcher(et1Num));
        et2Num.setOnKeyListener(this);
        et2Num.addTextChangedListener(new CusTextWatcher(et2Num));
        et3Num.setOnKeyListener(this);
        et3Num.addTextChangedListener(new CusTextWatcher(et3Num));


    }

    @Override
    protected void initData() {
        meetingId=getIntent().getStringExtra("id");
        Logger.d(meetingId);
        // The maps must exist before the permission path starts location requests, since
        // setLocationInfo writes locMap and doSignIn reads both maps.
        codeMap = new HashMap<>();
        locMap=new HashMap<>();
        // This loading indicator is cleared through dismissLoading1 by the location,
        // permission-denied and sign-state callbacks.
        showLoading();
        getPermission();

        imm= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        signInPresenter.getSysTimeAuto();

    }

    /**
     * Location and camera permissions, checked and requested together.
     */
    private String[] needPermissions={
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA
    };

    /**
     * The location request starts only once the permissions are held, either at once or after the
     * user grants them; on denial loading is cleared and the status shows the failure, while both
     * entries stay disabled.
     */
    private void getPermission() {
        if (PermissionsUtil.hasPermission(this, needPermissions)) {
            signInPresenter.getCurLoactionAuto(meetingId);
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    signInPresenter.getCurLoactionAuto(meetingId);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    dismissLoading1();
                    showToast("未取得定位权限，无法签到");
                    tvStatus.setText("未取得权限");
                }
            }, needPermissions);
        }
    }

    /**
     * Posts to the UI thread, so it may be called from any thread; it clears loading and shows the
     * address text.
     */
    @Override
    public void showLoaction(final String locString) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading1();
                tvLocation.setText(locString);
            }
        });

    }

    @Override
    public void showBaseInfo(MeetingSignInBean bean) {


    }

    /**
     * An already signed-in result goes straight to the success state; otherwise both entries get
     * their active look and are enabled. isRole decides in either case whether the detail link and
     * the code icon are visible.
     */
    @Override
    public void showCanSign(MeetingSignInBean signInBean) {
        dismissLoading1();

        if(signInBean.getData().isSignIn()){
            onSignInSuccess();
        }else {
            btnToscan.setBackgroundResource(R.drawable.shape_btn_toscan_meetingsignin);
            lvNumsign.setImageResource(R.mipmap.bg_register_blue);

            tvStatus.setText("数字码签到");
            btnToscan.setEnabled(true);
            lvNumsign.setEnabled(true);
        }

        tvDetail.setVisibility(signInBean.getData().isRole()?View.VISIBLE:View.GONE);
        ivCode.setVisibility(signInBean.getData().isRole()?View.VISIBLE:View.GONE);
        tvTime.setText("会议时间: " + signInBean.getData().getStartAtTime());
        tvTopic.setText(signInBean.getData().getName());
            // Kept for the code-screen launch in onViewClicked.
            this.signInBean=signInBean;

    }

    /**
     * Handles a result that does not allow signing in; a null bean only greys out and disables
     * both entries, and it leaves the texts and the stored bean unchanged.
     */
    @Override
    public void showCantSign(MeetingSignInBean signInBean) {
        dismissLoading1();
        // A failed check comes without data: both entries are shown closed.
        if(signInBean == null){
            btnToscan.setBackgroundResource(R.drawable.shape_btn_toscan_end_meetingsignin);
            lvNumsign.setImageResource(R.mipmap.atten_bg_register_gray_n);
            btnToscan.setEnabled(false);
            lvNumsign.setEnabled(false);
            return;
        }
        if(signInBean.getData().isSignIn()){
            onSignInSuccess();
        }else {
            btnToscan.setBackgroundResource(R.drawable.shape_btn_toscan_end_meetingsignin);
            lvNumsign.setImageResource(R.mipmap.atten_bg_register_gray_n);
            // isTime is checked first, so a meeting that is both out of time and out of range
            // shows only the time message; when both flags are true the status text is left as it
            // was.
            if(signInBean.getData().isTime() == false){
                tvStatus.setText("未在时间内");
            }else if(signInBean.getData().isScope() == false){
                tvStatus.setText("超出范围");
            }
            btnToscan.setEnabled(false);

            lvNumsign.setEnabled(false);

        }
        tvTopic.setText(signInBean.getData().getName());
        tvDetail.setVisibility(signInBean.getData().isRole()?View.VISIBLE:View.GONE);
        ivCode.setVisibility(signInBean.getData().isRole()?View.VISIBLE:View.GONE);
        tvTime.setText("会议时间: " + signInBean.getData().getStartAtTime());
        this.signInBean=signInBean;

    }

    @Override
    public void showCurTime(final String curTime) {
        // Posted to the UI thread like showLoaction, so the time can be delivered from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvCurtime.setText(curTime);
            }
        });

    }

    /**
     * Also reached from showCanSign and showCantSign. It blocks the calling thread for one second,
     * then swaps the code panel for the status panel, hides the scan button, disables both entries
     * and the location refresh, and calls stopGetLoc on the presenter.
     */
    @Override
    public void onSignInSuccess() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        dismissLoading1();

        rlStatus.setVisibility(View.VISIBLE);
        rlNumsign.setVisibility(View.GONE);

        lvNumsign.setImageResource(R.mipmap.bg_register_green);
        tvStatus.setText("签到成功");
        btnToscan.setVisibility(View.GONE);
        btnToscan.setEnabled(false);
        lvNumsign.setEnabled(false);
        signInPresenter.stopGetLoc();
        llLocation.setEnabled(false);

    }

    /**
     * Waits one second on a new thread, then runs dismissLoading on the UI thread; callers on any
     * thread return at once, and the indicator stays up for at least that second.
     */
    private void dismissLoading1() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onNumSignFailed() {
        dismissLoading1();

        tvAlert.setText("签到码输入错误");
        // Shows the error text and icon; bounds must be set before setCompoundDrawables or the
        // drawable has no size.
        tvAlert.setTextColor(0xFFFF5A66);
        Drawable drawable=getResources().getDrawable(R.mipmap.mine_icon_error);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tvAlert.setCompoundDrawables(drawable,null,null,null);
        // Clearing the boxes with setText("") neither advances focus nor writes codeMap, because
        // the watcher returns early on empty text.
        for (EditText et:ets
             ) {
            et.setBackgroundResource(R.drawable.shape_et_num_error_meetingsignin);
            et.clearFocus();
            et.setText("");
            et.setClickable(false);

        }
        // Only et0Num is left clickable and focused, so a new attempt starts from the first digit.
        et0Num.setClickable(true);
        et0Num.setFocusable(true);
        et0Num.setFocusableInTouchMode(true);
        et0Num.requestFocus();
        et0Num.setCursorVisible(true);
        imm.showSoftInput(et0Num,1);

    }

    @Override
    public void onQRSignFailed(String msg) {
        dismissLoading1();
        showToast(msg);
    }

    @Override
    public void setLocationInfo(String log, String lat, String addr) {
        // Replaces the stored coordinates; doSignIn parses log and lat with Double.parseDouble, so
        // they must be numeric text by the time a sign-in is sent.
        locMap.clear();
        locMap.put("log",log);
        locMap.put("lat",lat);
        locMap.put("addr",addr);
    }


    /**
     * Handles the six views wired by the binder, dispatching on the clicked view's id.
     */
    @OnClick({R.id.iv_back_meetingsignin, R.id.tv_detail_meetingsignin, R.id.iv_code_meetingsignin, R.id.ll_location_meetingsignin, R.id.lv_numsign_meetingsignin, R.id.btn_toscan_meetingsignin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_meetingsignin: //返回
                finish();
                break;
            case R.id.tv_detail_meetingsignin:// 签到详情
                Intent detailIntent=new Intent();
                detailIntent.putExtra("meetingId",meetingId);
                detailIntent.setClass(this, MeetingSignDetailActivity.class);
                startActivity(detailIntent);




                break;
            case R.id.iv_code_meetingsignin: // 签到二维码
                Intent in=new Intent();
                in.putExtra("meetingId",meetingId);
                // signInBean is set only by showCanSign, or by showCantSign with data, so this
                // case relies on one of them having run first.
                in.putExtra("meetingName",signInBean.getData().getName());
                in.setClass(this, MeetingSignCodeActivity.class);
                startActivity(in);

                break;
            case R.id.ll_location_meetingsignin: //刷新定位
                // Spins the refresh icon and shows loading while getCurLocation asks for a new
                // location.
                rotateRefresh(ivRefresh);
                showLoading();
                signInPresenter.getCurLocation(meetingId);
                break;
            case R.id.btn_toscan_meetingsignin: //扫描二维码
                // Uses request code 1, although onActivityResult does not check the code.
                startActivityForResult(new Intent(this, MeetingScanSignActivity.class), 1);
                break;
            case R.id.lv_numsign_meetingsignin:// 弹出输入框

                    // Swaps the status panel for the code panel and moves focus and the keyboard
                    // to the first box.
                    rlNumsign.setVisibility(View.VISIBLE);
                    rlStatus.setVisibility(View.GONE);
                    changeFocusable(et0Num);
                    imm.showSoftInput(et0Num,1);
                break;
        }

    }

    /**
     * Latest location keyed "log", "lat" and "addr"; written by setLocationInfo and read by
     * doSignIn.
     */
    private Map<String, String> locMap;



    /**
     * The pivot is the view's centre in its own coordinates; for example a 48 by 48 icon turns
     * about (24, 24). It makes one full turn in 500 ms, and fillAfter keeps the final frame.
     */
    private void rotateRefresh(ImageView view) {
        float piovtX=view.getWidth()/2f;
        float pivotY=view.getHeight()/2f;
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                piovtX, pivotY);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent with extras is handled whatever the request and result codes.
        // result_type 1 signs in with result_string as the QR text, 2 shows a not-found toast, and
        // any other value does nothing, including a missing key, which getInt reads as 0.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                //二维码签到

                doSignIn(QRCODE_SIGN,result);
            } else if (bundle.getInt("result_type") == 2) {
                showToast("抱歉，没有找到二维码");
            }
        }
    }

    /**
     * Maps box index 0 to 3 to the text typed in that box; CusTextWatcher writes it and doSignIn
     * reads it in index order.
     */
    private Map<Integer,String> codeMap=null;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Backspace down in the second, third or fourth box clears the box before it and moves
        // focus there. Returning true for every backspace down, in et0Num too, consumes the key,
        // so the focused box's own text is not deleted by it. Other keys and key-up events return
        // false and are handled normally.
        if (keyCode==KeyEvent.KEYCODE_DEL && event.getAction()==KeyEvent.ACTION_DOWN){
            switch (v.getId()){
                case R.id.et1_num_meetingsignin:
                    et0Num.setText("");
                    changeFocusable(et0Num);
                    break;
                case R.id.et2_num_meetingsignin:
                    et1Num.setText("");
                    changeFocusable(et1Num);
                    break;
                case R.id.et3_num_meetingsignin:
                    et2Num.setText("");
                    changeFocusable(et2Num);
                    break;
            }
            return true;

        }
        return false;
    }

    /**
     * Each instance watches one box, given in the constructor, and reacts only when text is
     * entered, by storing it and moving focus onward.
     */
    private class CusTextWatcher implements TextWatcher{
        private EditText et;
        public CusTextWatcher(EditText et) {
            this.et=et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text comes from clearing a box with setText(""), as onKey and onNumSignFailed
            // do; returning here stops a clear from advancing focus or writing an empty slot.
            if(editable.toString().equals("")){
                return;
            }
            switch (et.getId()){
                case R.id.et0_num_meetingsignin:
                    codeMap.put(0,editable.toString());
                   // The first digit of a new attempt removes any error styling left by
                   // onNumSignFailed.
                   onErrorResetStyle();
                   changeFocusable(et1Num);
                    break;

                case R.id.et1_num_meetingsignin:
                    codeMap.put(1,editable.toString());
                    et1Num.setCursorVisible(false);
                    changeFocusable(et2Num);
                    break;
                case R.id.et2_num_meetingsignin:
                    codeMap.put(2,editable.toString());
                    changeFocusable(et3Num);
                    break;
                case R.id.et3_num_meetingsignin:
                    codeMap.put(3,editable.toString());

                    // After the fourth digit, a worker thread waits 300 ms and then, on the UI
                    // thread, locks all boxes with closeEt(null), hides the keyboard and submits
                    // the code.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(300);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        closeEt(null);
                                        imm.hideSoftInputFromWindow(et3Num.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                                        doSignIn(NUM_SIGN,"");
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    break;
            }

        }
        /**
         * Restores the normal hint text and colour, removes the error icon, and gives every box
         * its normal background again.
         */
        private void onErrorResetStyle(){
            tvAlert.setText("请输入四位签到码数字");
            tvAlert.setTextColor(0xFFBBBBBB);
            tvAlert.setCompoundDrawables(null,null,null,null);
            for (EditText et:ets
                 ) {
                et.setBackgroundResource(R.drawable.shape_et_num_meetingsignin);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {



        }

    }

    /**
     * Shows the cursor only in et and hides it in the other boxes; a null argument changes
     * nothing.
     */
    private void setCursorVisable(EditText et){
        if(et!=null){
            et.setCursorVisible(true);
            for (EditText etOther:ets
                 ) {
                if(!et.equals(etOther)){
                    etOther.setCursorVisible(false);
                }
            }
        }

    }
    /**
     * The same four boxes as et0Num to et3Num, in that order; the loops that style or lock every
     * box use it.
     */
    @BindViews({R.id.et0_num_meetingsignin,R.id.et1_num_meetingsignin,R.id.et2_num_meetingsignin,R.id.et3_num_meetingsignin}) EditText[] ets;
    /**
     * Order matters here. closeEt first takes focus from the other boxes and makes them
     * unfocusable. Then et gets the cursor and a click and is made focusable again before
     * requestFocus, because an earlier closeEt may have made it unfocusable and requestFocus has
     * no effect on an unfocusable view.
     */
    private void changeFocusable(EditText et){
        closeEt(et);
        setCursorVisable(et);
        et.callOnClick();
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();

    }
    private void closeEt(EditText exceptEt){
        // With a box given, only that box stays clickable, and the others lose focus and become
        // unfocusable and unclickable. With null every box is locked, as happens just before a
        // code is submitted.
        if(exceptEt!=null){
            exceptEt.setClickable(true);
            for (EditText etO:ets
                 ) {
                if(!exceptEt.equals(etO)){
                    etO.clearFocus();
                    etO.setFocusable(false);
                    etO.setClickable(false);
                }
            }
        }else {
            for (EditText et:ets
                 ) {
                et.setFocusable(false);
                et.clearFocus();
                et.setClickable(false);
            }
        }
        // Logs the clickable state of the four boxes in order.
        Logger.d(new boolean[]{et0Num.isClickable(),et1Num.isClickable(),et2Num.isClickable(),et3Num.isClickable()});
    }

    private void doSignIn(int type,String data){
        //数字码或二维码签到
        String signInCode = null;
        // For QRCODE_SIGN the given data is sent with type "QR". Otherwise data is replaced by the
        // four codeMap entries joined in index order; for example "1","2","3","4" gives "1234",
        // sent with type "code".
        if(type==QRCODE_SIGN){
            signInCode="QR";
        }else {
            data="";
            for (int i=0;i<4;i++){
                // A slot that was never filled returns null, which string concatenation appends as
                // the text "null".
                data+=codeMap.get(i);
            }
            signInCode="code";
        }
        // Both paths send the meeting id and the parsed log and lat from locMap, so
        // setLocationInfo must have run first, or parseDouble throws on the missing value.
        signInPresenter.signIn(signInCode,meetingId,data,Double.parseDouble(locMap.get("log")),Double.parseDouble(locMap.get("lat")),locMap.get("addr"),"temp");
        Logger.d(data);


    }


}
