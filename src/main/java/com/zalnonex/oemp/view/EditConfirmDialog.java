/*
 * Confirmation dialog with a title, a message, a free-text reason field and two buttons. Its
 * chained setters only store values in fields. onCreate, which Dialog runs on the first show,
 * applies those values to the views once through initView and then initData, so every setter must
 * be called before onShow or show. Each button click hands the reason field's current text to its
 * listener and then dismisses the dialog. One button can be made to require text, and it stays
 * disabled while the field is empty.
 */
package com.zalnonex.oemp.view;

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
import android.widget.TextView;

import com.zalnonex.oemp.R;

public class EditConfirmDialog extends Dialog {
    private String leftBtnText;//确定按钮文字
    private String rightBtnText;//取消按钮文字
    private Context context;
    private Button btnLeft;//确定按钮
    private Button btnRight;//取消按钮
    private TextView tvContent;//内容
    private TextView tvTitle;//标题
    private String title;
    private String content;
    private String reason;
    private EditText etReason;
    private String commentHintStr = null;
    private onLeftClickListener leftClickListener;//确定按钮被点击了的监听器
    private onRightClickListener rightClickListener;//取消按钮被点击了的监听器
    /**
     * Which button needs the reason filled: 0 for none, 1 for the left button, 2 for the right.
     * The last two-argument listener setter called with true decides it; passing false leaves the
     * earlier value in place.
     */
    private int needFill = 0;
    /**
     * Button text colors, here and on the next line; 0 means the layout's color is kept, so a
     * fully transparent color cannot be chosen through setCustomColor.
     */
    private int leftBtnColor;
    private int rightBtnColor;

    public EditConfirmDialog(@NonNull Context context) {
        super(context, R.style.DiyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_confirm);
        //获取控件
        initView();
        // initData has to follow initView because it dereferences every view that initView looked
        // up.
        initData();
    }

    private void initView() {
        btnLeft = (Button) findViewById(R.id.btn_dialog_edit_confirm_left);
        btnRight = (Button) findViewById(R.id.btn_dialog_edit_confirm_right);
        tvContent = (TextView) findViewById(R.id.tv_dialog_edit_confirm_content);
        tvTitle = (TextView) findViewById(R.id.tv_dialog_edit_confirm_title);
        etReason = (EditText) findViewById(R.id.et_dialog_edit_confirm_reason);
    }

    private void initData() {
        if (title != null) {
            tvTitle.setText(title);
        }
        if (content != null) {
            tvContent.setText(content);
        }

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leftClickListener != null) {
                    // The raw, untrimmed field text is passed, unlike the trimmed text that
                    // FillMultipleLinesDialog and FillSingleLineDialog send. The dialog then
                    // closes whether or not a listener was set.
                    leftClickListener.onLeftClick(etReason.getText().toString());
                }
                dismiss();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightClickListener != null) {
                    rightClickListener.onNegativeClick(etReason.getText().toString());
                }
                dismiss();
            }
        });
        if (commentHintStr != null) {
            StringBuffer str = new StringBuffer();
            // Example: setHint("note") with needFill 2 shows "(必填)note". Without a hint, no marker
            // is shown even when filling is required.
            if (needFill != 0) {
                str.append("(必填)");
            }
            etReason.setHint(str.append(commentHintStr));
        }
        if (rightBtnText != null) {
            btnRight.setText(rightBtnText);
        }
        if (leftBtnText != null) {
            btnLeft.setText(leftBtnText);
        }
        if (rightBtnColor != 0) {
            btnRight.setTextColor(rightBtnColor);
        }
        if (leftBtnColor != 0) {
            btnLeft.setTextColor(leftBtnColor);
        }
        if (needFill != 0) {
            etReason.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (etReason.getText().length() == 0) {
                        // needFill picks the guarded button: 1 guards the left, 2 the right, and
                        // the other button is never disabled.
                        changeButtonEnable(needFill == 1 ? btnLeft : btnRight, false);
                    } else {
                        changeButtonEnable(needFill == 1 ? btnLeft : btnRight, true);
                    }
                }
            });
            // With reason null, the guarded button starts disabled, and only the watcher above
            // re-enables it once text appears.
            if (reason == null) changeButtonEnable(needFill == 1 ? btnLeft : btnRight, false);
        }
    }

    /**
     * Forwards to setCancelable under another name so the call can return this for chaining.
     */
    public EditConfirmDialog setCancelable1(boolean b) {
        setCancelable(b);
        return this;
    }

    public EditConfirmDialog setCancelableTouchOutside(boolean b) {
        setCanceledOnTouchOutside(b);
        return this;
    }

    /**
     * Shows the dialog. On the first call this triggers onCreate, which reads every value set so
     * far.
     */
    public EditConfirmDialog onShow() {
        show();
        return this;
    }

    private void changeButtonEnable(Button button, boolean enable) {
        // The enabled color depends on which button is guarded (needFill 1 or 2), and one fixed
        // color marks the disabled state. This replaces any color from setCustomColor on the
        // guarded button.
        button.setTextColor(enable ? (needFill == 1 ? 0xFFFF5A66 : 0xFF4C88FF) : 0xFFBBBBBB);
        button.setEnabled(enable);
    }

    public static interface onLeftClickListener {
        void onLeftClick(String reason);
    }

    public static interface onRightClickListener {
        void onNegativeClick(String reason);
    }

    public EditConfirmDialog setHint(String hint) {
        this.commentHintStr = hint;
        return this;
    }

    /**
     * 设置显示内容
     */
    public EditConfirmDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public EditConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public EditConfirmDialog setLeftClickListener(onLeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
        return this;
    }

    /**
     * Registers the left listener; true marks the left button as requiring text by setting
     * needFill to 1.
     */
    public EditConfirmDialog setLeftClickListener(onLeftClickListener leftClickListener, boolean needFill) {
        this.leftClickListener = leftClickListener;
        if (needFill) this.needFill = 1;
        return this;
    }

    public EditConfirmDialog setRightClickListener(onRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        return this;
    }

    public EditConfirmDialog setRightClickListener(onRightClickListener rightClickListener, boolean needFill) {
        this.rightClickListener = rightClickListener;
        if (needFill) this.needFill = 2;
        return this;
    }

    /**
     * Arguments come right first, then left, the reverse of the field order above.
     */
    public EditConfirmDialog setCustomColor(int rightColor, int leftColor) {
        this.rightBtnColor = rightColor;
        this.leftBtnColor = leftColor;
        return this;
    }
    public EditConfirmDialog setCustomText(String rightText, String leftText) {
        // Null or empty strings are skipped, so the layout's button text stays.
        if (!TextUtils.isEmpty(rightText)) this.rightBtnText = rightText;
        if (!TextUtils.isEmpty(leftText)) this.leftBtnText = leftText;
        return this;
    }
}
