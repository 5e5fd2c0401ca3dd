/*
 * Turns a form's type label and state into an Intent that opens the right screen, and picks an
 * icon resource for a type label. For the eight native form types, the state "待提交" (awaiting
 * submission) opens the editable form activity, and every other state opens the approval activity.
 * The car, receipt and freight types instead open WebViewActivity with a title extra and an H5
 * page URL built on URLs.DOMAIN_HTML. Unrecognised types get null from getType but still get a
 * fallback icon from getFormIcon.
 */
package com.zalnonex.oemp.constant;

import android.content.Context;
import android.content.Intent;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.form.borrow.BorrowApproveActivity;
import com.zalnonex.oemp.form.borrow.BorrowFormActivity;
import com.zalnonex.oemp.form.business.BusinessApproveActivity;
import com.zalnonex.oemp.form.business.BusinessFormActivity;
import com.zalnonex.oemp.form.card.CorrectTimeCardApproveActivity;
import com.zalnonex.oemp.form.card.CorrectTimeCardFormActivity;
import com.zalnonex.oemp.form.field.FieldApproveActivity;
import com.zalnonex.oemp.form.field.FieldFormActivity;
import com.zalnonex.oemp.form.holiday.HolidayApproveActivity;
import com.zalnonex.oemp.form.holiday.HolidayFormActivity;
import com.zalnonex.oemp.form.pay.PayApproveActivity;
import com.zalnonex.oemp.form.pay.PayFormActivity;
import com.zalnonex.oemp.form.reimburse.ReimburseApproveActivity;
import com.zalnonex.oemp.form.reimburse.ReimburseFormActivity;
import com.zalnonex.oemp.form.work.WorkApproveActivity;
import com.zalnonex.oemp.form.work.WorkFormActivity;
import com.zalnonex.oemp.webview.WebViewActivity;

public class ApproveType {
    /**
     * Each type block is a separate if rather than an else-if, but the labels are all distinct, so
     * at most one block assigns intent. A null or unknown type leaves intent null, so callers must
     * check it before starting an activity. Putting the literal on the left of equals keeps a null
     * type from throwing.
     */
    public static Intent getType(Context context, String type, String state) {
        Intent intent = null;

        //补卡申请单
        if ("补卡申请单".equals(type)) {
            // Only an exact match on "待提交" selects the form screen; a null state or any other text
            // falls through to the approval screen.
            if ("待提交".equals(state)) {
                intent = new Intent(context, CorrectTimeCardFormActivity.class);
            } else {
                intent = new Intent(context, CorrectTimeCardApproveActivity.class);
            }
        }

        //请假申请单
        if ("请假申请单".equals(type)) {
            if ("待提交".equals(state)) {
                intent = new Intent(context, HolidayFormActivity.class);
            } else {
                intent = new Intent(context, HolidayApproveActivity.class);
            }
        }

        //外勤申请单
        if ("外勤申请单".equals(type)) {
            if ("待提交".equals(state)) {
                intent = new Intent(context, FieldFormActivity.class);
            } else {
                intent = new Intent(context, FieldApproveActivity.class);
            }
        }

        //出差申请单
        if ("出差申请单".equals(type)) {
            if ("待提交".equals(state)) {
                intent = new Intent(context, BusinessFormActivity.class);
            } else {
                intent = new Intent(context, BusinessApproveActivity.class);
            }
        }

        //付款申请单
        if ("付款申请单".equals(type)) {
            if ("待提交".equals(state)) {
                intent = new Intent(context, PayFormActivity.class);
            } else {
                intent = new Intent(context, PayApproveActivity.class);
            }
        }

        //借款申请单
        if ("借款申请单".equals(type)) {
            if ("待提交".equals(state)) {
                intent = new Intent(context, BorrowFormActivity.class);
            } else {
                intent = new Intent(context, BorrowApproveActivity.class);
            }
        }

        //费用报销申请单
        if ("费用报销申请单".equals(type)) {
            if ("待提交".equals(state)) {
                intent = new Intent(context, ReimburseFormActivity.class);
            } else {
                intent = new Intent(context, ReimburseApproveActivity.class);
            }
        }

        //加班申请单
        if ("加班申请单".equals(type)) {
            if ("待提交".equals(state)) {
                intent = new Intent(context, WorkFormActivity.class);
            } else {
                intent = new Intent(context, WorkApproveActivity.class);
            }
        }

        //用车申请单
        if ("用车申请单".equals(type)) {
            // The car form has no native screen. The state chooses between the draft page and the
            // approval page, and both URLs end in a "/#" hash route.
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", "用车");
            if ("待提交".equals(state)) {
                intent.putExtra("url", URLs.DOMAIN_HTML + "/h5/dist/view/carApplicationDraft/#");
            } else {
                intent.putExtra("url", URLs.DOMAIN_HTML + "/h5/dist/view/carApproval/#");
            }
        }

        //收货单
        if ("收货单".equals(type)) {
            // Receipt and freight forms ignore state and always open the same page.
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", "收货");
            intent.putExtra("url", URLs.DOMAIN_HTML + "/h5/dist/view/receipt/");
        }

        //运费单
        if ("运费单".equals(type)) {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", "运费");
            intent.putExtra("url", URLs.DOMAIN_HTML + "/h5/dist/view/freight/");
        }
        return intent;
    }

    /**
     * Uses an else-if chain, so the first matching label wins. It also knows the keys vote,
     * meeting, task and interview, which getType does not handle, so those types get an icon here
     * but a null Intent there.
     */
    public static int getFormIcon(String type) {
        int icon;

        if ("补卡申请单".equals(type)) {
            icon = R.mipmap.app_icon_atten_card;
        } else if ("请假申请单".equals(type)) {
            icon = R.mipmap.app_icon_atten_holiday;
        } else if ("外勤申请单".equals(type)) {
            icon = R.mipmap.app_icon_atten_outside;
        } else if ("出差申请单".equals(type)) {
            icon = R.mipmap.app_icon_atten_onbusiness;
        } else if ("付款申请单".equals(type)) {
            icon = R.mipmap.app_icon_finan_pay;
        } else if ("借款申请单".equals(type)) {
            icon = R.mipmap.app_icon_finan_borrow;
        } else if ("费用报销申请单".equals(type)) {
            icon = R.mipmap.app_icon_finan_reimburse;
        } else if ("加班申请单".equals(type)) {
            icon = R.mipmap.app_icon_atten_overtime;
        } else if ("vote".equals(type)) {
            icon = R.mipmap.app_icon_vote;
        } else if ("用车申请单".equals(type)) {
            icon = R.mipmap.app_icon_admin_car;
        } else if ("收货单".equals(type)) {
            icon = R.mipmap.app_icon_other_receive;
        } else if ("运费单".equals(type)) {
            icon = R.mipmap.app_icon_other_freight;
        } else if ("meeting".equals(type)) {
            icon = R.mipmap.app_icon_meeting;
        } else if ("task".equals(type)) {
            icon = R.mipmap.app_icon_task;
        } else if ("interview".equals(type)) {
            icon = R.mipmap.app_icon_resume_blue;
        } else {
            // Any other label, including null, falls back to the holiday icon, so icon is always
            // assigned before it is returned.
            icon = R.mipmap.app_icon_atten_holiday;
        }
        return icon;
    }
}
