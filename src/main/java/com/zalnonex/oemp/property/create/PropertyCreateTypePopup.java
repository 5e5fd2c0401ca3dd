/*
 * Bottom-anchored popup with a single wheel for choosing one entry from a list of type beans. The
 * constructor stores the list and listener, then looks up the views and fills the wheel with each
 * entry's name; confirming hands the highlighted bean and its index back to the listener and
 * closes the popup.
 */
package com.zalnonex.oemp.property.create;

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

public class PropertyCreateTypePopup extends BasePopupWindow implements View.OnClickListener {
    public WheelPicker picker;
    public ImageView ivClose;
    public Button btnCommit;
    public List<PropertyTypeBean.DataBean> data;

    public PropertyCreateTypePopup(Context context, List<PropertyTypeBean.DataBean> data, OnPickListener onPickListener) {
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
        // Slides in from one full height below to its resting place over 250 ms; the dismiss
        // animation reverses this.
        return getTranslateVerticalAnimation(1.0f, 0.0f, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0.0f, 1.0f, 250);
    }

    private void initView(){
        picker = (WheelPicker) findViewById(R.id.wp_wheelsingle);
        ivClose = (ImageView) findViewById(R.id.iv_close_wheelsingle);
        btnCommit = (Button) findViewById(R.id.btn_commit_wheelsingle);
        TextView title = (TextView) findViewById(R.id.tv_title_wheelsingle);
        title.setText("选择资产性质");
    }

    private void initData(){
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        // With no list the commit button is disabled, so onClick never indexes into a null list.
        if(data == null){
            btnCommit.setEnabled(false);
            return;
        }
        // An empty list gets a placeholder entry added to the caller's own list so the wheel has
        // something to show, and commit is disabled.
        if(data.size() == 0){
            PropertyTypeBean.DataBean dataBean = new PropertyTypeBean.DataBean();
            dataBean.setName("暂无选项");
            data.add(dataBean);
            btnCommit.setEnabled(false);
        }
        List<String> dataList = new ArrayList<>();
        for(PropertyTypeBean.DataBean dataBean : data){
            dataList.add(dataBean.getName());
        }
        picker.setData(dataList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit_wheelsingle:
                // The wheel shows names in list order, so its current position indexes straight
                // into data.
                onPickListener.onCommit(data.get(picker.getCurrentItemPosition()), picker.getCurrentItemPosition());
                dismiss();
                break;
            case R.id.iv_close_wheelsingle:
                dismiss();
                break;
        }
    }

    /**
     * Receives the confirmed choice; it is called without a null check, so callers must pass one.
     */
    public OnPickListener onPickListener;
    public interface OnPickListener{
        void onCommit(PropertyTypeBean.DataBean dataBean, int position);
    }
}
