/*
 * Shows a centered birthday popup over a blurred background, with the saved user name and a
 * looping birthday sound. Construction sets up the window, finds the views, then binds the data
 * and starts playback. The sound keeps playing until the popup is dismissed, and onDismiss stops
 * and frees the player.
 */
package com.zalnonex.oemp.attendance;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.SPUtils;

import razerdp.basepopup.BasePopupWindow;

public class BirthdayPopup extends BasePopupWindow implements View.OnClickListener {

    private MediaPlayer player;
    private Context context;
    private TextView tvName;
    private ImageView ivClose;

    public BirthdayPopup(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.CENTER);
        // Touches outside do not close the popup, which leaves the close icon to end it and the
        // looping sound.
        setAllowDismissWhenTouchOutside(false);
        setBlurBackgroundEnable(true);
        // initView must run before initData, because initData sets a listener and text on the
        // views that initView finds.
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_birthday);
    }

    private void initView(){
        tvName = (TextView) findViewById(R.id.tv_birthday_name);
        ivClose = (ImageView) findViewById(R.id.iv_birthday_close);
    }

    private void initData(){
        ivClose.setOnClickListener(this);
        // The name is read from the "personal" preferences store under the key "name".
        String name = SPUtils.getInstance("personal").getString("name");
        tvName.setText(name);
        playSound();
    }

    private void playSound() {
        player = MediaPlayer.create(context, R.raw.birthday);
        player.setLooping(true);
        player.start();
    }

    @Override
    public void onDismiss() {
        // The player is stopped, released and cleared before the base dismissal runs, so the sound
        // ends together with the popup.
        player.stop();
        player.release();
        player = null;
        super.onDismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_birthday_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
