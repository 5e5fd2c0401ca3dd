/*
 * Shows a bottom-anchored popup with one wheel picker listing the names from a list of data beans,
 * plus a close icon and a commit button. The constructor stores the list and listener, then calls
 * initView to bind the views and initData to fill the wheel. This order is required because
 * initData uses the views that initView finds. Commit passes the bean at the wheel's current
 * position, and that index, to the listener, then closes the popup.
 */
package com.zalnonex.oemp.form.pay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.ExpenceCompanyBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PayFormDepartmentPopup extends BasePopupWindow implements View.OnClickListener {
    private List<ExpenceCompanyBean.DataBean> data;
    private WheelPicker  picker;
    private ImageView   ivClose;
    private Button      btnCommit;

    private OnPickListener onPickListener;

    interface OnPickListener{
        void onCommit(ExpenceCompanyBean.DataBean bean, int i);
    }

    public PayFormDepartmentPopup(Context context, List<ExpenceCompanyBean.DataBean> data, OnPickListener onPickListener) {
        super(context);
        this.data = data;
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        // initView has to run first: initData sets listeners on ivClose and btnCommit and fills
        // picker, so all three must already be bound.
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.wheel_popup_commen_single);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the popup up from below over 250 ms; the dismiss animation runs the same
        // translation in reverse.
        return getTranslateVerticalAnimation(1f, 0f, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 250);
    }

    private void initView(){
        picker = findViewById(R.id.wp_wheelsingle);
        ivClose = findViewById(R.id.iv_close_wheelsingle);
        btnCommit = findViewById(R.id.btn_commit_wheelsingle);
        TextView tvTitle = findViewById(R.id.tv_title_wheelsingle);
        tvTitle.setText("选择部门");
    }

    private void initData() {
        // Listeners are attached before the null check, so the close icon still works when there
        // is no data.
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        // With a null list the wheel stays empty and commit is disabled, because there is no bean
        // it could return.
        if (data==null) {
            btnCommit.setEnabled(false);
            return;
        }
        // An empty list gets one placeholder bean appended to the caller's own list, so the wheel
        // shows one row. Commit is disabled so the placeholder can never be picked.
        if (data.size()==0) {
            ExpenceCompanyBean.DataBean dataBean = new ExpenceCompanyBean.DataBean();
            dataBean.setName("暂无选项");
            data.add(dataBean);
            btnCommit.setEnabled(false);
        }
        // Names are added in list order, so a wheel position is also the index of the matching
        // bean in data.
        List<String> datas = new ArrayList<>();
        for (ExpenceCompanyBean.DataBean datum : data) {
            datas.add(datum.getName());
        }
        picker.setData(datas);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit_wheelsingle:
                // The wheel position is used twice: to look up the bean and as the index given to
                // the listener.
                onPickListener.onCommit(data.get(picker.getCurrentItemPosition()),picker.getCurrentItemPosition());
                dismiss();
                break;
            case R.id.iv_close_wheelsingle:
                dismiss();
                break;
        }
    }
}
