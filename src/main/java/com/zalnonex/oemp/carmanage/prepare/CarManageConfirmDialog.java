/*
 * Shows a two-button confirmation whose title, body, button labels and button text colours are
 * stored by setters and applied in onCreate when the dialog is first shown. Each button runs its
 * optional listener first and dismisses the dialog afterwards, so the listener still sees the
 * dialog open. Neither an outside touch nor cancelling closes it, which leaves the two buttons as
 * the normal way out.
 */
package com.zalnonex.oemp.carmanage.prepare;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnonex.oemp.R;

public class CarManageConfirmDialog extends Dialog {

    private Button btnPositive, btnNegative;
    private TextView tvContent, tvTitle;
    private onPositiveClickListener positiveClickListener;
    private onNegativeClickListener negativeClickListener;
    private String content, title,negativeBtnText,positiveBtnText;
    /**
     * Zero means no custom colour, and initData then keeps the colour defined in the layout.
     */
    private int negativeBtnColor,positiveBtnColor;

    public interface onPositiveClickListener {
        void onPositiveClick();
    }
    public interface onNegativeClickListener {
        void onNegativeClick();
    }

    public CarManageConfirmDialog(@NonNull Context context) {
        super(context, R.style.DiyDialog);
        setCanceledOnTouchOutside(false);
        // Together with the line above, this blocks the back key as well as outside touches.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_manage_confirm);
        initView();
        initData();

    }

    private void initView() {
        btnPositive = findViewById(R.id.btn_dialog_confirm_positive);
        btnNegative = findViewById(R.id.btn_dialog_confirm_negative);
        tvContent = findViewById(R.id.tv_dialog_confirm_content);
        tvTitle = findViewById(R.id.tv_dialog_confirm_title);
    }

    /**
     * Reads every stored value once, so setters called after the first show do not update the
     * views. Null text and zero colours keep what the layout defines; for example,
     * setCustomColor(0, Color.RED) recolours only the positive button.
     */
    private void initData() {
        if (title != null) {
            tvTitle.setText(title);
        }
        if (content != null) {
            tvContent.setText(content);
        }
        if(negativeBtnText!=null){
            btnNegative.setText(negativeBtnText);
        }
        if(positiveBtnText!=null){
            btnPositive.setText(positiveBtnText);
        }
        if(negativeBtnColor!=0){
            btnNegative.setTextColor(negativeBtnColor);
        }
        if(positiveBtnColor!=0){
            btnPositive.setTextColor(positiveBtnColor);
        }

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveClickListener != null) {
                    positiveClickListener.onPositiveClick();
                }
                CarManageConfirmDialog.this.dismiss();
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (negativeClickListener!=null){
                    negativeClickListener.onNegativeClick();
                }
                CarManageConfirmDialog.this.dismiss();
            }
        });
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveClick(onPositiveClickListener listener) {
        this.positiveClickListener = listener;
    }

    public void setNegativeClickListener(onNegativeClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }

    /**
     * Null or empty strings are skipped. For example, setCustomText("", "Submit") changes only the
     * positive label and keeps any negative label set earlier.
     */
    public void setCustomText(String negativeText,String positiveText){
        if(!TextUtils.isEmpty(negativeText)){
            this.negativeBtnText=negativeText;
        }
        if(!TextUtils.isEmpty(positiveText)){
            this.positiveBtnText=positiveText;
        }
    }

    /**
     * Unlike setCustomText, this assigns both values unconditionally, so passing 0 for one side
     * clears a colour set earlier. A colour whose int value is 0 cannot be applied.
     */
    public void setCustomColor(int negativeColor,int positiveColor){
        this.negativeBtnColor=negativeColor;
        this.positiveBtnColor=positiveColor;
    }
}
