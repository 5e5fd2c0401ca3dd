/*
 * Shows a custom-styled dialog with a title, a single-line edit field and confirm/cancel buttons
 * for entering a name. Callers set the title, initial content and listeners before the dialog is
 * first shown, because onCreate copies them into the views only once. Input is held to 15
 * characters, confirm hands the field's text to the positive listener, and either button then
 * dismisses the dialog.
 */
package com.zalnonex.oemp.webprinter.edit;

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
import android.widget.Toast;

import com.zalnonex.oemp.R;

public class EditNameDialog extends Dialog {

    private Button btnPositive, btnNegative;
    private EditText etContent;
    private TextView tvTitle;
    private View verticalView;
    private String content, title;
    private boolean isSingle = false;
    private onPositiveClickListener positiveClickListener;
    private onNegativeClickListener negativeClickListener;

    Context context;

    public EditNameDialog(@NonNull Context context) {
        super(context, R.style.DiyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, since findViewById only searches the
        // current content view.
        setContentView(R.layout.dialog_printer_edit_name);
        initView();
        initData();
    }

    private void initView() {
        btnPositive = (Button) findViewById(R.id.btn_dialog_confirm_positive);
        btnNegative = (Button) findViewById(R.id.btn_dialog_confirm_negative);
        etContent = (EditText) findViewById(R.id.tv_dialog_confirm_content);
        tvTitle = (TextView) findViewById(R.id.tv_dialog_confirm_title);
        verticalView = findViewById(R.id.view_dialog_confirm_vertical_divider);
    }

    private void initData() {
        // A null title or content leaves whatever text the layout defines.
        if (title != null) tvTitle.setText(title);
        if (content != null) etContent.setText(content);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below fires this watcher again, so a 20-character paste is trimmed one
                // character per call (19, 18, 17, 16, 15) with a toast each time, stopping once
                // the length is 15.
                if (s.length() > 15) {
                    Toast.makeText(context, "字符的长度限制在15以内", Toast.LENGTH_SHORT).show();
                    // Drops the final character of the whole text, which is not necessarily the
                    // one just typed.
                    etContent.setText(s.subSequence(0, s.length() - 1));
                    // The text is exactly 15 characters by this point, so 15 places the cursor at
                    // the end.
                    etContent.setSelection(15);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are optional; with none set the button only dismisses.
                if (positiveClickListener != null)
                    positiveClickListener.onPositiveClick(etContent.getText().toString());
                dismiss();
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeClickListener != null) negativeClickListener.onNegativeClick();
                dismiss();
            }
        });

        if (isSingle) {
            verticalView.setVisibility(View.GONE);
            btnNegative.setVisibility(View.GONE);
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence); a String argument resolves here, so the text
     * reaches the layout's title view only if set before onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveClickListener(onPositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public void setNegativeClickListener(onNegativeClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }

    public interface onPositiveClickListener {
        void onPositiveClick(String content);
    }

    public interface onNegativeClickListener {
        void onNegativeClick();
    }

}
