/*
 * A comment dialog with a title, a comment box, a selector text and positive and negative buttons,
 * configured through setters before it is shown. The setters only store values. onCreate runs on
 * the first show, copies those values into the views and wires the listeners, so later setter
 * calls do not reach the views. The exception is setSelectContent, which onStart applies each time
 * the dialog starts. Both buttons hand the trimmed comment to their listener. With needFill set,
 * the positive button is enabled only while both the comment and the selector text are non-empty.
 */
package com.zalnonex.oemp.task.detail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;

public class PackageViewDialog extends Dialog {

    private TextView tvTitle;
    private Button btnPositive;
    private Button btnNegative;
    private EditText etComment;
    private onPositiveClickListener positiveClickListener;
    private onNegativeClickListener negativeClickListener;
    private String positiveStr;
    private String negativeStr;

    private String titleStr;
    private String commentHintStr;
    private String commentStr;
    private onTvSelectListener selectListener;
    /**
     * Text applied to the selector in onStart; it is public, so it can also be assigned directly
     * instead of through setSelectContent.
     */
    public String selectorContent;
    private Context context;
    private RelativeLayout rl;
    private TextView tvSelect;

    /**
     * 评论是否需要填写
     */
    private boolean needFill = false;

    public PackageViewDialog(@NonNull Context context) {
        super(context, R.style.DiyDialog);
        this.context = context;
        this.setCancelable(true);// 设置点击Dialog外部任意区域关闭Dialog
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_approve);
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        btnPositive = findViewById(R.id.btn_dialog_approve_positive);
        btnNegative = findViewById(R.id.btn_dialog_approve_negative);
        etComment = findViewById(R.id.et_dialog_approve_comment);
        tvTitle = findViewById(R.id.tv_dialog_approve_title);
        tvSelect = findViewById(R.id.tv_dialog_task_approve);
        rl = findViewById(R.id.rl_dialog_approve);
    }

    /**
     * 初始化按钮文字，事件
     */
    private void initData() {
        // A button gets its text and click handler only when its text was set. A listener without
        // text is ignored, and the button keeps its layout defaults.
        if (positiveStr != null) {
            btnPositive.setText(positiveStr);
            if (positiveClickListener != null) {
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the comment at click time and trims it, so surrounding whitespace
                        // never reaches the listener.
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
                    public void onClick(View v) {
                        negativeClickListener.onNegativeClick(etComment.getText().toString().trim());
                    }
                });
            }
        }

        if (titleStr != null) {
            tvTitle.setText(titleStr);
        }
        // The preset comment is written before any watcher is attached below, so it does not
        // trigger the needFill check.
        if (commentStr != null) {
            etComment.setText(commentStr);
        }

        if (commentHintStr != null) {

            // With needFill the hint gets a required-marker prefix before the caller's hint text;
            // without a hint string no hint is set at all.
            StringBuffer stringBuffer = new StringBuffer();
            if (needFill) {
                stringBuffer.append("(必填)");
            }
            stringBuffer.append(commentHintStr);
            etComment.setHint(stringBuffer);
        }

        // Tapping rl closes the dialog without calling either button listener.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if(needFill){
            etComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // The positive button needs both a comment and a selector value, and this
                    // watcher re-checks both whenever the comment changes.
                    if (etComment.getText().length() == 0 || tvSelect.getText().length() == 0) {
                        changeButtonEnable(btnPositive, false);
                    } else {
                        changeButtonEnable(btnPositive, true);
                    }
                }
            });

            // Starts disabled only when no comment was preset. With a preset comment, the state is
            // first checked when either text changes, including when onStart sets a non-empty
            // selectorContent.
            if (commentStr==null){
                changeButtonEnable(btnPositive,false);
            }

            tvSelect.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same rule as the comment watcher, so the button state follows whichever of
                    // the two texts changed last.
                    if (etComment.getText().length() == 0 || tvSelect.getText().length() == 0) {
                        changeButtonEnable(btnPositive, false);
                    } else {
                        changeButtonEnable(btnPositive, true);
                    }
                }
            });

        }
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectListener is used without a null check, so setSelectListener must have been
                // called before the selector is tapped.
                selectListener.onSelect();

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate on every show, so the views exist here and a new
        // selectorContent is picked up when the dialog is shown again; an empty value leaves the
        // current text alone.
        if (!TextUtils.isEmpty(selectorContent)) {
            tvSelect.setText(selectorContent);
        }
    }

    private void changeButtonEnable(Button buttonEnable, boolean isEnable) {
        // Colour and enabled state change together, so a disabled button also looks disabled.
        buttonEnable.setTextColor(context.getResources().getColor(isEnable ? R.color.colorTextEnable : R.color.colorTextDisable));
        buttonEnable.setEnabled(isEnable);
    }

    /**
     * 设置弹窗标题
     */
    public void setTitle(String title) {
        // Only stores the text for tvTitle; it is applied in onCreate, on the first show.
        this.titleStr = title;
    }

    public void setHint(String commentHint) {
        this.commentHintStr = commentHint;
    }

    public void setComment(String comment) {
        this.commentStr = comment;
    }

    public void setPositiveClick(String positiveStr, onPositiveClickListener positiveClickListener) {
        this.positiveStr = positiveStr;
        this.positiveClickListener = positiveClickListener;
    }

    public void setNegativeClick(String negativeStr, onNegativeClickListener negativeClickListener) {
        this.negativeStr = negativeStr;
        this.negativeClickListener = negativeClickListener;
    }

    public void setSelectListener(onTvSelectListener listener) {
        this.selectListener = listener;
    }

    public void setSelectContent(String s) {
        this.selectorContent = s;
    }

    /**
     * Must be set before the first show, since onCreate decides from it whether to add the hint
     * prefix and the watchers.
     */
    public void setNeedFill(boolean needFill) {
        this.needFill = needFill;
    }

    public interface onPositiveClickListener {
        public void onPositiveClick(String comment);
    }

    public interface onNegativeClickListener {
        public void onNegativeClick(String comment);
    }

    public interface onTvSelectListener {
        public void onSelect();
    }

}
