/*
 * A popup anchored at the bottom of the screen that shows one wheel picker of strings, titled
 * "选择文件", with a close icon and a commit button. The constructor finds the views and then fills
 * the wheel from the caller's list. Commit reports the selected string and its index to the
 * listener and dismisses the popup; close only dismisses it.
 */
package com.zalnonex.oemp.webprinter;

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

public class PrinterChooseTypePopup extends BasePopupWindow implements View.OnClickListener {

    public ImageView ivClose;
    public Button btnCommit;
    public WheelPicker picker;
    public OnPickListener onPickListener;
    public List<String> data;

    public PrinterChooseTypePopup(Context context, List<String> data, OnPickListener onPickListener) {
        super(context);
        this.data = data;
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        // initView must run before initData, because initData attaches listeners to the views that
        // initView looks up.
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.wheel_popup_commen_single);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the content from one full height below into place over 250 ms; the dismiss
        // animation runs the same slide in reverse.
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
        ((TextView) findViewById(R.id.tv_title_wheelsingle)).setText("选择文件");
    }

    private void initData() {
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        if (data==null){
            return;
        }
        // An empty list gets the placeholder "暂无选项" added to the caller's own list, and commit is
        // disabled, so the popup can then only be closed.
        if (data.size() == 0) {
            data.add("暂无选项");
            btnCommit.setEnabled(false);
        }
        // The wheel gets its own copy, but the items and their order match data, so a wheel
        // position indexes data directly in onClick.
        List<String> temp = new ArrayList<>();
        for (String s : data) {
            temp.add(s);
        }
        picker.setData(temp);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit_wheelsingle:
                // The string and the index both come from the wheel's current position, read at
                // the moment commit is tapped.
                onPickListener.onCommit(data.get(picker.getCurrentItemPosition()), picker.getCurrentItemPosition());
                dismiss();
                break;
            case R.id.iv_close_wheelsingle:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnPickListener {
        void onCommit(String wheelItem, int position);
    }
}
