/*
 * Shows a single wheel picker over a list of strings as a popup sliding up from the bottom. Commit
 * reports the chosen string and its index to OnPickListener, then dismisses. Close dismisses
 * without any callback.
 */
package com.zalnonex.oemp.property.detail.detail;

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

public class PropertyDetailCheckStatePopup extends BasePopupWindow implements View.OnClickListener {
    public WheelPicker picker;
    public List<String> data;
    public OnPickListener onPickListener;
    public ImageView ivClose;
    public Button btnCommit;

    public PropertyDetailCheckStatePopup(Context context, List<String> data, OnPickListener onPickListener) {
        super(context);
        this.data = data;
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
        // Offsets are fractions of the popup's height: it rises from one full height below into
        // place, and dismissal runs the reverse.
        return getTranslateVerticalAnimation(1f, 0f, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 250);
    }

    private void initView() {
        picker = findViewById(R.id.wp_wheelsingle);
        ivClose = findViewById(R.id.iv_close_wheelsingle);
        btnCommit = findViewById(R.id.btn_commit_wheelsingle);
        TextView tvTitle = findViewById(R.id.tv_title_wheelsingle);
        tvTitle.setText("选择资产性质");
    }

    private void initData() {
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        // Both buttons already have their listeners, so close still works when data is null and
        // the picker stays empty.
        if (data == null) {
            return;
        }
        // A List<String> cannot be passed where a List<Object> is expected, so the entries are
        // copied into a new list in the same order.
        List<Object> list = new ArrayList<>();
        for (String item : data) {
            list.add(item);
        }
        picker.setData(list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit_wheelsingle:
                // The picker's index maps straight into data because both lists share the same
                // order. For example, choosing the third row calls onCommit(data.get(2), 2) before
                // dismissing.
                onPickListener.onCommit(data.get(picker.getCurrentItemPosition()), picker.getCurrentItemPosition());
                dismiss();
                break;
            case R.id.iv_close_wheelsingle:
                dismiss();
                break;
        }
    }

    public interface OnPickListener {
        void onCommit(String object, int position);
    }
}
