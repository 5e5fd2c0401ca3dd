/*
 * Shows a confirm dialog with the DiyDialog style and the dialog_confirm layout, with a cancel and
 * a positive button. The setters store values in fields and return this for chaining. onCreate
 * runs when the dialog is first shown: it inflates the layout, finds the views and applies those
 * values. Setters called after the first show therefore do not reach the views. Either button runs
 * its optional listener and then dismisses.
 */
package com.zalnonex.oemp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnonex.oemp.R;

/**
 * 确认对话框：标题、内容、取消和确定两个按钮。设置项在第一次show()时由onCreate读取。
 */
public class ConfirmDialog extends Dialog {

    private Button btnPositive, btnNegative;
    private TextView tvContent, tvTitle;
    private View verticalDivider;
    private onPositiveClickListener positiveClickListener;
    private onNegativeClickListener negativeClickListener;
    /**
     * Null button text keeps the layout's text; setCustomText only ever assigns non-empty strings.
     */
    private String content, title, negativeBtnText, positiveBtnText;
    /**
     * When true, initData hides the cancel button and the vertical divider, leaving only the
     * positive button.
     */
    private boolean singleBtn;

    public interface onPositiveClickListener {
        void onPositiveClick();
    }

    public interface onNegativeClickListener {
        void onNegativeClick();
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.DiyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        initView();
        initData();
    }

    private void initView() {
        btnPositive = findViewById(R.id.btn_dialog_confirm_positive);
        btnNegative = findViewById(R.id.btn_dialog_confirm_negative);
        tvContent = findViewById(R.id.tv_dialog_confirm_content);
        tvTitle = findViewById(R.id.tv_dialog_confirm_title);
        verticalDivider = findViewById(R.id.view_dialog_confirm_vertical_divider);
    }

    private void initData() {
        if (title != null) {
            tvTitle.setText(title);
        }
        if (content != null) {
            tvContent.setText(content);
        }
        if (negativeBtnText != null) {
            btnNegative.setText(negativeBtnText);
        }
        if (positiveBtnText != null) {
            btnPositive.setText(positiveBtnText);
        }
        // 单按钮时只留确定按钮
        if (singleBtn) {
            btnNegative.setVisibility(View.GONE);
            verticalDivider.setVisibility(View.GONE);
        }

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveClickListener != null) {
                    positiveClickListener.onPositiveClick();
                }
                dismiss();
            }
        });
        // The negative listener is wired even in single-button mode, but a GONE button receives no
        // taps.
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeClickListener != null) {
                    negativeClickListener.onNegativeClick();
                }
                dismiss();
            }
        });
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public ConfirmDialog setPositiveClickListener(onPositiveClickListener listener) {
        this.positiveClickListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeClickListener(onNegativeClickListener listener) {
        this.negativeClickListener = listener;
        return this;
    }

    /**
     * 先取消按钮文字，后确定按钮文字；空字符串保留布局中的文字。
     */
    public ConfirmDialog setCustomText(String negativeText, String positiveText) {
        // TextUtils.isEmpty treats null and "" alike, so either argument may be null. A skipped
        // argument keeps any text from an earlier call; e.g. setCustomText("", "提交") changes only
        // the positive button.
        if (!TextUtils.isEmpty(negativeText)) {
            this.negativeBtnText = negativeText;
        }
        if (!TextUtils.isEmpty(positiveText)) {
            this.positiveBtnText = positiveText;
        }
        return this;
    }

    /**
     * Like the other setters, it affects the view only when called before the first show.
     */
    public ConfirmDialog setSingleBtn(boolean singleBtn) {
        this.singleBtn = singleBtn;
        return this;
    }
}
