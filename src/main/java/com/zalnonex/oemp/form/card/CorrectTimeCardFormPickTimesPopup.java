/*
 * Shows a bottom popup with a wheel picker that lists the text of each missed shift. Confirm
 * reports the selected shift and its index to the listener and then closes the popup. An empty
 * list is shown as a single placeholder entry with confirm disabled.
 */
package com.zalnonex.oemp.form.card;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.NoCardTime;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CorrectTimeCardFormPickTimesPopup extends BasePopupWindow implements View.OnClickListener {

    private Button btnCommit;
    private ImageView ivClose;
    private OnPickListener onPickListener;
    private List<NoCardTime> data;

    private WheelPicker picker;

    /**
     * data must be non-null and modifiable, because an empty list gets a placeholder appended to
     * the caller's own list. Views are looked up only after the super constructor has run, and
     * before data is bound.
     */
    public CorrectTimeCardFormPickTimesPopup(Context context, List<NoCardTime> data, OnPickListener onPickListener) {
        super(context);
        this.data = data;
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_correct_time_card_pick_times);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The show and dismiss animations use the same arguments in reverse, so the popup leaves
        // along the path it came in on.
        return getTranslateVerticalAnimation(1, 0, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 250);
    }

    private void initView() {
        picker = (WheelPicker) findViewById(R.id.wp_correct_time_card_pick_times_picker);
        ivClose = (ImageView) findViewById(R.id.iv_popup_correct_time_card_pick_times_close);
        btnCommit = (Button) findViewById(R.id.btn_correct_time_card_pick_times_commit);
    }

    private void initData() {
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        // The placeholder keeps the wheel from being empty, and the disabled button stops it from
        // being picked here; the activity also filters it out by its text.
        if (data.size() == 0) {
            NoCardTime noCardTime = new NoCardTime();
            noCardTime.setText("暂无缺卡班次");
            data.add(noCardTime);
            btnCommit.setEnabled(false);
        }
        // pickerData is built in the same order as data, so a wheel position is also an index into
        // data, as onClick relies on.
        List<String> pickerData = new ArrayList<>();
        for (NoCardTime t : data) {
            pickerData.add(t.getText());
        }
        picker.setData(pickerData);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_popup_correct_time_card_pick_times_close:
                dismiss();
                break;
            case R.id.btn_correct_time_card_pick_times_commit:
                // The item is reported before dismiss, so the listener runs while the popup is
                // still showing.
                onPickListener.onCommit(data.get(picker.getCurrentItemPosition()), picker.getCurrentItemPosition());
                dismiss();
                break;
        }
    }

    /**
     * Callback that receives the picked shift and its position in the list.
     */
    interface OnPickListener {
        void onCommit(NoCardTime times, int position);
    }

}
