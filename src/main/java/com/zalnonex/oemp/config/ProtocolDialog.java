/*
 * Shows a non-cancelable agreement dialog with a three-point summary, a read checkbox, and agree
 * and refuse buttons. A further line carries two highlighted phrases that open the full user
 * agreement and privacy policy in ConfigWebViewActivity. The constructor inflates the layout, then
 * initView finds the views and initData fills in the text and wires the listeners. Agree stays
 * unclickable until the checkbox is checked; either button reports to the listener given through
 * setClickListener and then dismisses the dialog.
 */
package com.zalnonex.oemp.config;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalnonex.oemp.R;

/**
 * <p>
 * 描述：协议弹框
 * <p>
 */
public class ProtocolDialog extends Dialog {
    private TextView tvMessage;
    private TextView tvMessageMore;
    private TextView tvAgree;
    private TextView tvRefuse;
    private CheckBox cbRead;
    /**
     * Used to start ConfigWebViewActivity from the link spans and to read the transparent
     * highlight color.
     */
    private Context mContext;
    /**
     * Must be set with setClickListener before either button is tapped, since both handlers call
     * it without a null check.
     */
    private OnClickListener mClickListener;

    public ProtocolDialog(@NonNull Context context) {
        super(context);
        if (getWindow() != null) {
            // Replaces the default dialog window background with a transparent one, so only what
            // the inflated layout draws shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mContext = context;
        setContentView(R.layout.dialog_protocol);
        // Back presses and outside taps cannot close it, so the user must choose agree or refuse.
        setCancelable(false);
        initView();
        initData();
    }


    private void initView() {
        tvMessage = (TextView) findViewById(R.id.tv_protocol_message);
        tvMessageMore = (TextView) findViewById(R.id.tv_protocol_message_more);
        tvAgree = (TextView) findViewById(R.id.tv_protocol_agree);
        tvRefuse = (TextView) findViewById(R.id.tv_protocol_refuse);
        cbRead = (CheckBox) findViewById(R.id.cb_protocol_read);
    }

    private void initData() {
        tvMessage.setText(getMessage());
        tvMessageMore.setText(getMessageMore());
        // LinkMovementMethod is what makes the ClickableSpans in this text respond to taps; the
        // transparent highlight hides the color flash on the tapped phrase.
        tvMessageMore.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessageMore.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        tvAgree.getPaint().setFakeBoldText(true);
        tvRefuse.getPaint().setFakeBoldText(true);
        cbRead.getPaint().setFakeBoldText(true);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.onPositive();
                dismiss();
            }
        });
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.onNegative();
                dismiss();
            }
        });
        cbRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked enables agree and gives agree and the checkbox text their active colors;
                // unchecked sets both to the same dim color used while agree is disabled.
                if (b) {
                    tvAgree.setClickable(true);
                    tvAgree.setTextColor(Color.parseColor("#4C88FF"));
                    cbRead.setTextColor(Color.parseColor("#333333"));
                } else {
                    tvAgree.setClickable(false);
                    tvAgree.setTextColor(Color.parseColor("#BBBBBB"));
                    cbRead.setTextColor(Color.parseColor("#BBBBBB"));
                }
            }
        });
        // Placed after setOnClickListener, which makes a view clickable again; in the reverse
        // order agree would start enabled before the box is checked.
        tvAgree.setClickable(false);

    }


    private CharSequence getMessage() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString1 = new SpannableString("1.我们会遵循用户协议和隐私政策使用收集到的信息，不会未经用户同意而收集用户信息。\n");
        spannableStringBuilder.append(spannableString1);
        SpannableString spannableString2 = new SpannableString("2.因功能需要会征求用户开启授权，包括存储、电话、定位、相机、麦克风、日历。\n");
        spannableStringBuilder.append(spannableString2);
        SpannableString spannableString3 = new SpannableString("3.以上授权均不会默认开启，只有经过明示授权才会在为实现功能或服务时使用，不会在功能或服务不需要时而通过您的授权的权限收集信息。");
        spannableStringBuilder.append(spannableString3);
        return spannableStringBuilder;
    }

    private CharSequence getMessageMore() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#4C88FF"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#4C88FF"));
        // Offsets count characters of this string: 9 to 13 covers 用户协议 and 14 to 18 covers 隐私政策.
        // The end is exclusive, so 和 at 13 and the final 。 at 18 stay plain.
        SpannableString spannableString11 = new SpannableString("您可以查看完整版的用户协议和隐私政策。");
        spannableString11.setSpan(foregroundColorSpan1, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString11.setSpan(foregroundColorSpan2, 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each ClickableSpan opens ConfigWebViewActivity with a title and url extra for its
        // document.
        spannableString11.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(mContext, ConfigWebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://www.company.example/terms/");
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super.updateDrawState applies the link color and underline; turning the
                // underline off afterwards keeps the link color without the line.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString11.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(mContext, ConfigWebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://www.company.example/privacy/");
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString11);
        return spannableStringBuilder;
    }

    /**
     * Replaces any earlier listener, so only the last one set receives agree and refuse.
     */
    public void setClickListener(OnClickListener listener) {
        mClickListener = listener;
    }

    /**
     * onPositive fires on agree and onNegative on refuse, each just before the dialog dismisses
     * itself.
     */
    public interface OnClickListener {
        /**
         * 点击事件
         */
        void onPositive();

        void onNegative();
    }


}
