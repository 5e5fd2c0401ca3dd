/*
 * Bottom popup with a title, a single wheel of string options, a close icon and a commit button.
 * The constructor stores the title, data and listener before initView and initData run, because
 * both read those fields. Commit passes the selected string and its index to the listener and then
 * closes the popup.
 */
package com.zalnonex.oemp.personal.perfect;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zalnonex.oemp.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PerfectSinglePopup extends BasePopupWindow implements View.OnClickListener {


    public WheelPicker picker;
    public ImageView ivClose;
    public Button btnCommit;
    /**
     * 数据
     */
    public List<String> data;
    String title;
    public OnPickListener onPickListener;

    public PerfectSinglePopup(Context context, String title, List<String> data, OnPickListener onPickListener) {
        super(context);
        this.data = data;
        this.title = title;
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
        // Show and dismiss use mirrored start and end values with the same 250 ms duration.
        return getTranslateVerticalAnimation(1, 0, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 250);

    }

    private void initView() {
        picker = findViewById(R.id.wp_wheelsingle);
        ivClose = findViewById(R.id.iv_close_wheelsingle);
        btnCommit = findViewById(R.id.btn_commit_wheelsingle);
        TextView tvTitle = findViewById(R.id.tv_title_wheelsingle);
        tvTitle.setText(title);
    }

    /**
     * A null list leaves the wheel empty and disables commit. An empty list gets a placeholder
     * entry appended to the caller's own list, and commit is disabled. As a result, commit is only
     * enabled when the list holds real options.
     */
    private void initData() {
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        if (data == null) {
            btnCommit.setEnabled(false);
            return;
        }
        if (data.size() == 0) {
            data.add("暂无选项");
            btnCommit.setEnabled(false);
        }

        picker.setData(data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_wheelsingle:
                dismiss();
                break;
            case R.id.btn_commit_wheelsingle:
                // The picker position indexes data directly, which is valid because the same list
                // was given to setData.
                onPickListener.onCommit(data.get(picker.getCurrentItemPosition()), picker.getCurrentItemPosition());
                dismiss();
                break;
        }
    }


    public interface OnPickListener {
        void onCommit(String data, int position);
    }
}
