/*
 * Dialog with a title, a comment field and positive/negative buttons, configured through void
 * setters. initData copies the stored values onto the views once, when onCreate runs on the first
 * show, so configuration must come before show. A button gets its text and click handler only when
 * setPositiveClick or setNegativeClick gave it non-null text. The handler passes the trimmed
 * comment and does not dismiss, which leaves closing to the listener. Optional settings prefill
 * the comment, mark it required so the positive button stays disabled while empty, and consume the
 * Enter key through an editor-action listener.
 */
package com.zalnonex.oemp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnonex.oemp.R;

public class FillMultipleLinesDialog extends Dialog {
    /**
     * When false, initData installs an editor-action listener that reports Enter key events as
     * handled.
     */
    private boolean canEnter = true;
    private Button btnPositive;
    private Button btnNegative;
    private EditText etComment;
    private TextView tvTitle;
    private String positiveStr;
    private String negativeStr;
    private String titleStr;
    private String commentStr;
    private String commentHintStr;
    private boolean needFill = false;// hint 是否必填

    /**
     * Kept so changeButtonEnable can resolve its color resources.
     */
    private Context context;
    private onPositiveClickListener positiveClickListener;
    private onNegativeClickListener negativeClickListener;

    public FillMultipleLinesDialog(@NonNull Context context) {
        super(context, R.style.DiyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_approve);
        //获取控件
        initView();
        initData();
    }

    private void initView() {
        btnPositive = (Button) findViewById(R.id.btn_dialog_approve_positive);
        btnNegative = (Button) findViewById(R.id.btn_dialog_approve_negative);
        etComment = (EditText) findViewById(R.id.et_dialog_approve_comment);
        tvTitle = (TextView) findViewById(R.id.tv_dialog_approve_title);
    }

    private void initData() {
        if (positiveStr != null) {
            btnPositive.setText(positiveStr);
            // A listener without button text is never attached, because this check sits inside the
            // text check.
            if (positiveClickListener != null) {
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is trimmed here, but the required-fill watcher below checks the
                        // untrimmed length. Whitespace-only input therefore enables the button,
                        // and the listener then receives an empty string.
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

        if (commentStr != null) {
            // The prefill runs before the watcher is added, so it does not reach the watcher; the
            // initial button state is set explicitly further down instead.
            etComment.setText(commentStr);
        }

        if (commentHintStr != null) {
            StringBuffer str = new StringBuffer();
            if (needFill) {
                str.append("(必填)");
            }
            etComment.setHint(str.append(commentHintStr));
        }

        if (needFill) {
            etComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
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

            // Only null counts as no prefill. setComment("ok") with needFill keeps the button
            // enabled until the user clears the field, and setComment("") also leaves it enabled.
            if (commentStr == null) {
                changeButtonEnable(btnPositive, false);
            }
        }

        if (!canEnter) {
            etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // An action with no key event returns false, so only actions carrying an Enter
                    // key event are consumed.
                    if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                    return false;
                }
            });
        }

    }

    private void changeButtonEnable(Button button, boolean enable) {
        // Resolves the color through the stored context with getColor(int), which takes no theme
        // argument.
        button.setTextColor(context.getResources().getColor(enable ? R.color.colorTextEnable : R.color.colorTextDisable));
        button.setEnabled(enable);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than replacing it. A String argument lands
     * here and only fills tvTitle at creation, not the window title.
     */
    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setHint(String hint) {
        this.commentHintStr = hint;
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

    /**
     * needFill also puts the (必填) marker before the hint, but only when a hint was set.
     */
    public void setNeedFill(boolean needFill) {
        this.needFill = needFill;
    }

    public void setCanEnter(boolean canEnter) {
        this.canEnter = canEnter;
    }

    public interface onPositiveClickListener {
        void onPositiveClick(String comment);
    }

    public interface onNegativeClickListener {
        void onNegativeClick(String comment);
    }
}
