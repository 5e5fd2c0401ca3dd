/*
 * Single-line counterpart of FillMultipleLinesDialog, with its own layout and no comment prefill
 * or Enter handling. The setters only store values, and initData, run from onCreate on the first
 * show, copies them onto the views, so configuration must precede show. Buttons get text and a
 * handler only when given non-null text, and the handler passes the trimmed comment without
 * dismissing the dialog. With needFill, the positive button starts disabled and a watcher toggles
 * it as the field empties or fills.
 */
package com.zalnonex.oemp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnonex.oemp.R;

public class FillSingleLineDialog extends Dialog {

    private Button btnPositive;
    private Button btnNegative;
    private EditText etComment;
    private TextView tvTitle;
    private String positiveStr;
    private String negativeStr;
    private String titleStr;
    private String commentHintStr;
    private boolean needFill = false;// hint 是否必填

    /**
     * Kept so changeButtonEnable can look up its color resources.
     */
    private Context context;
    private onPositiveClickListener positiveClickListener;
    private onNegativeClickListener negativeClickListener;

    public FillSingleLineDialog(@NonNull Context context) {
        super(context, R.style.DiyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fill_info);
        //获取控件
        initView();
        initData();
    }

    private void initView() {
        btnPositive = (Button) findViewById(R.id.btn_dialog_fill_info_positive);
        btnNegative = (Button) findViewById(R.id.btn_dialog_fill_info_negative);
        etComment = (EditText) findViewById(R.id.et_dialog_fill_info_comment);
        tvTitle = (TextView) findViewById(R.id.tv_dialog_fill_info_title);
    }

    private void initData() {
        if (positiveStr != null) {
            btnPositive.setText(positiveStr);
            // The listener is attached only when button text was also given.
            if (positiveClickListener != null) {
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the trimmed text; closing the dialog is up to the listener.
                        positiveClickListener.onPositiveClick(etComment.getText().toString().trim());
                    }
                });
            }
        }

        if (negativeStr != null) {
            btnNegative.setText(negativeStr);
            if (negativeClickListener != null) {
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        negativeClickListener.onNegativeClick(etComment.getText().toString().trim());
                    }
                });
            }
        }

        if (titleStr != null) {
            tvTitle.setText(titleStr);
        }

        if (commentHintStr != null) {
            StringBuffer str = new StringBuffer();
            if (needFill) {
                str.append("(必填)");
            }
            etComment.setHint(str.append(commentHintStr));
        }

        if (needFill) {
            // With no prefill in this dialog, the positive button always starts disabled under
            // needFill, and the watcher added next is the only thing that enables it.
            changeButtonEnable(btnPositive, false);
            etComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Checks the untrimmed length, so whitespace-only input enables the button
                    // while the listener gets an empty string after trimming.
                    if (etComment.getText().length() == 0) {
                        changeButtonEnable(btnPositive, false);
                    } else {
                        changeButtonEnable(btnPositive, true);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
            });
        }

    }

    private void changeButtonEnable(Button button, boolean enable) {
        // Picks one of two color resources for the enabled or disabled state, then toggles
        // clickability to match.
        button.setTextColor(context.getResources().getColor(enable ? R.color.colorTextEnable : R.color.colorTextDisable));
        button.setEnabled(enable);
    }

    /**
     * A String overload beside Dialog.setTitle(CharSequence): it only fills tvTitle at creation,
     * not the window title.
     */
    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setHint(String hint) {
        this.commentHintStr = hint;
    }

    public void setPositiveClick(String positiveStr, onPositiveClickListener positiveClickListener) {
        this.positiveStr = positiveStr;
        this.positiveClickListener = positiveClickListener;
    }

    public void setNegativeClick(String negativeStr, onNegativeClickListener negativeClickListener) {
        this.negativeStr = negativeStr;
        this.negativeClickListener = negativeClickListener;
    }

    /**
     * Also puts the (必填) marker before the hint, when one is set.
     */
    public void setNeedFill(boolean needFill) {
        this.needFill = needFill;
    }

    public interface onPositiveClickListener {
        void onPositiveClick(String comment);
    }

    public interface onNegativeClickListener {
        void onNegativeClick(String comment);
    }
}
