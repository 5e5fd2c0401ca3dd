/*
 * Shows a one-button alert that copies stored title and body text into the dialog_car_manage_alert
 * layout on first creation; pressing the button runs the optional positive listener and then
 * dismisses the dialog.
 */
package com.zalnonex.oemp.carmanage.prepare;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnonex.oemp.R;

public class CarManageAlertDialog extends Dialog {

    private Button btnPositive;
    private TextView tvContent, tvTitle;
    private onPositiveClickListener positiveClickListener;
    private String content, title;

    public interface onPositiveClickListener {
        void onPositiveClick();
    }

    public CarManageAlertDialog(@NonNull Context context) {
        // Uses the DiyDialog theme. Touching outside does not close the dialog, but it stays
        // cancelable by other means such as the back key.
        super(context, R.style.DiyDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_manage_alert);
        initView();
        initData();

    }

    private void initView() {
        btnPositive = findViewById(R.id.btn_dialog_urge_alert_positive);
        tvContent = findViewById(R.id.tv_dialog_alert_content);
        tvTitle = findViewById(R.id.tv_dialog_alert_title);
    }

    /**
     * Runs once from onCreate, so setTitle and setContent must be called before the dialog is
     * first shown. A null field keeps the layout's own text.
     */
    private void initData() {
        if (title != null) {
            tvTitle.setText(title);
        }
        if (content != null) {
            tvContent.setText(content);
        }

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveClickListener != null) {
                    positiveClickListener.onPositiveClick();
                }
                CarManageAlertDialog.this.dismiss();
            }
        });
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument selects this version, which only
     * stores the text for the custom title view and leaves the window title alone.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveClick(onPositiveClickListener listener) {
        this.positiveClickListener = listener;
    }
}
