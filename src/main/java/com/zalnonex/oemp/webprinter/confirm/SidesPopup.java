/*
 * Bottom popup with a wheel offering 单面 and 双面. Committing passes the selected text with type 2 to
 * the listener and closes the popup, while the close icon only closes it. That type matches the
 * adapter's sides picker, so the host can pass both values straight to refreshData.
 */
package com.zalnonex.oemp.webprinter.confirm;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SidesPopup extends BasePopupWindow implements View.OnClickListener {

    public WheelPicker picker;
    public ImageView ivClose;
    public Button btnCommit;
    public List<String> data;
    public OnPickListener onPickListener;

    /**
     * Gravity is set first. initView must run before initData, because initData uses the fields
     * that initView assigns.
     */
    public SidesPopup(Context context, OnPickListener onPickListener) {
        super(context);
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.wheel_popup_commen_single);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from below into place over 250 ms, and the dismiss animation reverses it.
        return getTranslateVerticalAnimation(1, 0, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 250);
    }

    private void initView() {
        picker = (WheelPicker) findViewById(R.id.wp_wheelsingle);
        ivClose = (ImageView) findViewById(R.id.iv_close_wheelsingle);
        btnCommit = (Button) findViewById(R.id.btn_commit_wheelsingle);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_wheelsingle);
        tvTitle.setText("选择单双面");

    }

    private void initData() {
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        data = new ArrayList<>();
        data.add("单面");
        data.add("双面");

        picker.setData(data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_wheelsingle:
                dismiss();
                break;
            case R.id.btn_commit_wheelsingle:
                // Reads the wheel's current position: position 1 sends 双面, which refreshData turns
                // into two-sided-long-edge.
                onPickListener.onCommit(data.get(picker.getCurrentItemPosition()),2);
                dismiss();
                break;

            default:
        }
    }

    /**
     * The int says which setting was picked, and this popup only ever sends 2.
     */
    public interface OnPickListener {
        void onCommit(String result,int type);
    }
}
