/*
 * Shows a popup anchored to the bottom, with one non-cyclic wheel of nine fixed reminder labels,
 * and hands the chosen label to the caller. The constructor stores the title and listener, and
 * then init binds the views, fills the wheel and wires the buttons. The close icon dismisses
 * without reporting anything. The commit button passes the label at the wheel's current position
 * to OnPickListener.onCommit and then dismisses.
 */
package com.zalnonex.oemp.task.add;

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

import razerdp.basepopup.BasePopupWindow;

public class TaskRemindTImePopup extends BasePopupWindow {
    private String title;
    private Button btnCommit;
    private WheelPicker remindPicker;
    private ImageView ivClose;
    private TextView tvTitle;
    private ArrayList<String> remindList;
    private TaskRemindTImePopup.OnPickListener onPickListener;

    public TaskRemindTImePopup(Context context, String title,OnPickListener onPickListener) {
        super(context);
        this.onPickListener = onPickListener;
        // title must be assigned before init runs, because init copies it into the title view; a
        // later assignment would not be shown.
        this.title = title;
        setPopupGravity(Gravity.BOTTOM);
        init();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_single_colume_picker);
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in vertically from offset 1 to 0 over 250 ms, and the dismiss animation runs the
        // same path back.
        return getTranslateVerticalAnimation(1, 0, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 250);
    }

    private void init() {
        remindPicker = (WheelPicker) findViewById(R.id.wp_single_picker_province);
        tvTitle = (TextView) findViewById(R.id.tv_single_picker__title);
        ivClose = (ImageView) findViewById(R.id.iv_single_picker_close);
        btnCommit = (Button) findViewById(R.id.btn_single_picker_commit);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the wheel's current item; only this button commits a choice.
                onPickListener.onCommit(remindList.get(remindPicker.getCurrentItemPosition()));
                dismiss();
            }
        });
        // The list is filled after the commit listener is set, which works because the listener
        // reads remindList only when clicked. Positions here match the wheel's, so position 0 is
        // the first label.
        remindList = new ArrayList<>();
        remindList.add("不提醒");
        remindList.add("提前5分钟");
        remindList.add("提前15分钟");
        remindList.add("提前20分钟");
        remindList.add("提前30分钟");
        remindList.add("提前1小时");
        remindList.add("提前2小时");
        remindList.add("提前1天");
        remindList.add("提前2天");
        tvTitle.setText(title);
        remindPicker.setData(remindList);
        remindPicker.setCyclic(false);
        remindPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Fires each time the wheel settles. The choice waits for the commit button, so
                // closing the popup keeps the earlier one.
            }
        });
    }

    /**
     * Receives the label text itself, not its index.
     */
    public interface OnPickListener {
        void onCommit(String s);
    }
}
