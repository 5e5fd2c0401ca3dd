/*
 * Shows a bottom-anchored popup with a title and one non-cyclic wheel of text options, and reports
 * the option chosen at commit. It has two modes, one for each constructor. The three-argument
 * constructor builds a fixed list of six options and reports only the text through OnPickListener.
 * The list constructor shows the caller's list and reports the text and its index through
 * OnPickListenerWithPosition. Each constructor sets only its own listener, and the matching init
 * overload wires the commit button to that listener.
 */
package com.zalnonex.oemp.view;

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

public class FormPickSingleColumePopup extends BasePopupWindow {
    private OnPickListener onPickListener;
    private OnPickListenerWithPosition onPickListenerWithPosition;
    private WheelPicker remindPicker;
    /**
     * Either the six-entry list built by init() or the list handed to the second constructor.
     */
    private ArrayList<String> remindList;
    private String title;
    private TextView tvTitle;
    private ImageView ivClose;
    private Button btnCommit;

    /**
     * Uses the built-in option list; the commit button reports through onPickListener.
     */
    public FormPickSingleColumePopup(Context context, String title, OnPickListener onPickListener) {
        super(context);
        this.onPickListener = onPickListener;
        this.title = title;
        setPopupGravity(Gravity.BOTTOM);
        init();
    }

    /**
     * Stores the caller's list before calling init(list), which reads the remindList field when
     * filling the wheel and again at commit.
     */
    public FormPickSingleColumePopup(Context context, OnPickListenerWithPosition onPickListenerWithPosition, String title, ArrayList<String> list) {
        super(context);
        this.onPickListenerWithPosition = onPickListenerWithPosition;
        this.title = title;
        this.remindList = list;
        setPopupGravity(Gravity.BOTTOM);
        init(list);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_single_colume_picker);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0f, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 250);
    }


    /**
     * Finds the views, wires close and commit, then builds the option list before giving it to the
     * wheel.
     */
    private void init() {
        remindPicker = findViewById(R.id.wp_single_picker_province);
        tvTitle = findViewById(R.id.tv_single_picker__title);
        ivClose = findViewById(R.id.iv_single_picker_close);
        btnCommit = findViewById(R.id.btn_single_picker_commit);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wheel's current position indexes the same list it was filled from; the list
                // is looked up only when commit is clicked.
                onPickListener.onCommit(remindList.get(remindPicker.getCurrentItemPosition()));
                dismiss();
            }
        });
        // Built after the click listeners are attached, which is fine because commit reads the
        // field only when clicked.
        remindList = new ArrayList<>();
        remindList.add("不提醒");
        remindList.add("提前5分钟");
        remindList.add("提前15分钟");
        remindList.add("提前20分钟");
        remindList.add("提前30分钟");
        remindList.add("提前60分钟");
        tvTitle.setText(title);
        remindPicker.setData(remindList);
        // Not cyclic, so positions run from 0 up to the list size minus one without wrapping.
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
     * Same view lookup and close handling as init(); only the listener and the source of the list
     * differ.
     */
    private void init(final ArrayList<String> list) {
        remindPicker = findViewById(R.id.wp_single_picker_province);
        tvTitle = findViewById(R.id.tv_single_picker__title);
        ivClose = findViewById(R.id.iv_single_picker_close);
        btnCommit = findViewById(R.id.btn_single_picker_commit);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the text and its index, so choosing the third entry passes that text
                // with index 2.
                onPickListenerWithPosition.onCommit(remindList.get(remindPicker.getCurrentItemPosition()), remindPicker.getCurrentItemPosition());
                dismiss();
            }
        });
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
     * For callers that need the index of the chosen entry as well as its text.
     */
    public interface OnPickListenerWithPosition {
        void onCommit(String pickedStr, int pos);
    }

    /**
     * Used only by the built-in option mode; it receives just the chosen text.
     */
    public interface OnPickListener {
        void onCommit(String pickedStr);
    }
}
