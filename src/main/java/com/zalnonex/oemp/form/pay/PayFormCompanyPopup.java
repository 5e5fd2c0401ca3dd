/*
 * A popup at the bottom of the screen with one wheel for picking a company from ExpenceCompanyBean
 * data. It slides up when shown and down when dismissed. The constructor sets up the views and
 * then fills the wheel, so the data and the listener must be given when it is built. Confirm
 * passes the chosen bean and its index to the listener and dismisses the popup, while close only
 * dismisses it.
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

public class PayFormCompanyPopup extends BasePopupWindow implements View.OnClickListener {
    public WheelPicker picker;
    public ImageView ivClose;
    public Button btnCommit;
    public List<ExpenceCompanyBean.DataBean> data;
    public OnPickListener onPickListener;

    public PayFormCompanyPopup(Context context,List<ExpenceCompanyBean.DataBean> data,OnPickListener onPickListener) {
        super(context);
        this.data = data;
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        // initView must run before initData, because initData sets listeners on the views that
        // initView finds.
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.wheel_popup_commen_single);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 250);
    }

    private void initView(){
        picker = (WheelPicker) findViewById(R.id.wp_wheelsingle);
        ivClose = (ImageView) findViewById(R.id.iv_close_wheelsingle);
        btnCommit = (Button) findViewById(R.id.btn_commit_wheelsingle);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_wheelsingle);
        // The title means "choose company".
        tvTitle.setText("选择公司");
    }

    private void initData(){
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        // With null data the wheel stays empty and confirm is disabled, which keeps onClick from
        // reading a null list.
        if(data==null) {
            btnCommit.setEnabled(false);
            return;
        }
        // An empty list gets a placeholder meaning "no options" added to the caller's own list.
        // Confirm is disabled so the placeholder cannot be picked.
        if(data.size()==0){
            ExpenceCompanyBean.DataBean bean = new ExpenceCompanyBean.DataBean();
            bean.setName("暂无选项");
            data.add(bean);
            btnCommit.setEnabled(false);
        }
        // Names are added in list order, so a wheel position is also the index into data.
        List<String> strList = new ArrayList<>();
        for (ExpenceCompanyBean.DataBean bean:data) {
            strList.add(bean.getName());
        }
        picker.setData(strList);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit_wheelsingle:
                // Passes the bean at the wheel's current position together with that same index.
                onPickListener.onCommit(data.get(picker.getCurrentItemPosition()),picker.getCurrentItemPosition());
                dismiss();
                break;
            case R.id.iv_close_wheelsingle:
                dismiss();
                break;
        }
    }

    public interface OnPickListener {
        void onCommit(ExpenceCompanyBean.DataBean company, int index);
    }
}
