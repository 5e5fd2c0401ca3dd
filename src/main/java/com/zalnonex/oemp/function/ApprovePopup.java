package com.zalnonex.oemp.function;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.RadioButton;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.approve.copy.CarbonCopyActivity;
import com.zalnonex.oemp.approve.receive.ApprovalActivity;
import com.zalnonex.oemp.approve.send.ApplyActivity;
import com.zalnonex.oemp.form.business.BusinessFormActivity;
import com.zalnonex.oemp.form.card.CorrectTimeCardFormActivity;
import com.zalnonex.oemp.form.holiday.HolidayFormActivity;
import com.zalnonex.oemp.form.work.WorkFormActivity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup of approval functions. Three category grids sit above three buttons that open the
 * received, sent and carbon-copy lists.
 */
public class ApprovePopup extends BasePopupWindow implements View.OnClickListener {
    private GridView gvHr, gvFd, gvOther;
    private RadioButton rgMine, rgSend, rgCopy;

    private Context context;

    public ApprovePopup(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
        // initView() must run before initData(), because initData() attaches listeners to the
        // buttons found there.
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_function_approve);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides from 1 to 0 over 200 ms; the dismiss animation runs the same path in reverse.
        return getTranslateVerticalAnimation(1, 0, 200);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 200);
    }

    private void initView() {
        gvHr = (GridView) findViewById(R.id.gv_function_approve_popup_hr_layout);
        gvFd = (GridView) findViewById(R.id.gv_function_approve_popup_fd_layout);
        gvOther = (GridView) findViewById(R.id.gv_function_approve_popup_other_layout);

        rgMine = (RadioButton) findViewById(R.id.rb_function_approve_popup_bottom_mine);
        rgSend = (RadioButton) findViewById(R.id.rb_function_approve_popup_bottom_send);
        rgCopy = (RadioButton) findViewById(R.id.rb_function_approve_popup_bottom_copy);
    }

    private void initData() {
        rgMine.setOnClickListener(this);
        rgSend.setOnClickListener(this);
        rgCopy.setOnClickListener(this);

        gvHr.setAdapter(new SubFunctionItemAdapter(context, getHrList()));
        SubFunctionItemAdapter fdAdapter = new SubFunctionItemAdapter(context, getFdList());
        gvFd.setAdapter(fdAdapter);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.rb_function_approve_popup_bottom_mine:
                context.startActivity(new Intent(context, ApprovalActivity.class));
                break;
            case R.id.rb_function_approve_popup_bottom_send:
                context.startActivity(new Intent(context, ApplyActivity.class));
                break;
            case R.id.rb_function_approve_popup_bottom_copy:
                context.startActivity(new Intent(context, CarbonCopyActivity.class));
                break;
        }
    }

    /**
     * Each HR entry opens its form activity using the popup's context.
     */
    private List<FunctionBean> getHrList() {
        List<FunctionBean> list = new ArrayList<>();
        list.add(new FunctionBean(R.mipmap.app_icon_atten_card, "补卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CorrectTimeCardFormActivity.class));
            }
        }));
        list.add(new FunctionBean(R.mipmap.app_icon_atten_holiday, "请假", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, HolidayFormActivity.class));
            }
        }));
        list.add(new FunctionBean(R.mipmap.app_icon_atten_onbusiness, "出差", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, BusinessFormActivity.class));
            }
        }));
        list.add(new FunctionBean(R.mipmap.app_icon_atten_overtime, "加班", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WorkFormActivity.class));
            }
        }));
        return list;
    }

    private List<FunctionBean> getFdList() {
        List<FunctionBean> list = new ArrayList<>();
        // Finance entries carry a null listener.
        list.add(new FunctionBean(R.mipmap.app_icon_finan_pay, "付款", null));
        list.add(new FunctionBean(R.mipmap.app_icon_finan_borrow, "借款", null));
        list.add(new FunctionBean(R.mipmap.app_icon_finan_reimburse, "报销", null));
        return list;
    }

    private List<FunctionBean> getOtherList() {
        List<FunctionBean> list = new ArrayList<>();
        // Entries carry a null listener.
        list.add(new FunctionBean(R.mipmap.app_icon_other_common, "通用", null));
        list.add(new FunctionBean(R.mipmap.app_icon_other_receive, "收货", null));
        list.add(new FunctionBean(R.mipmap.app_icon_other_freight, "运费", null));
        return list;
    }
}
