/*
 * Dialog with a title, a content text and one positive button, styled with DiyDialog and inflated
 * from dialog_alert_inventory_permission. The setters only store values, and onCreate copies them
 * to the views. So setTitle and setContent must be called before the dialog is first shown; later
 * calls do not change what is displayed.
 */
package com.zalnonex.oemp.myproprety;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnonex.oemp.R;

public class NoPermissionAlertDialog extends Dialog {

    private Button btnPositive;
    private onPositiveClickListener positiveClickListener;
    private TextView tvContent;
    private String content;
    private String title;
    private TextView tvTitle;

    public NoPermissionAlertDialog(@NonNull Context context) {
        super(context, R.style.DiyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_inventory_permission);
        initView();
        initData();
    }

    private void initView() {
        btnPositive = findViewById(R.id.btn_dialog_urge_alert_positive);
        tvContent = findViewById(R.id.tv_dialog_alert_content);
        tvTitle = findViewById(R.id.tv_dialog_alert_title);
    }

    private void initData() {
        // A null title or content keeps the layout's own text.
        if (title != null) {
            tvTitle.setText(title);
        }

        if (content != null) {
            tvContent.setText(content);
        }

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog closes after the click whether or not one
                // was set.
                if (positiveClickListener != null) {
                    positiveClickListener.onPositiveClick();
                }
                NoPermissionAlertDialog.this.dismiss();
            }
        });

    }


    public void setContent(String content) {
        this.content = content;
    }

    /**
     * This overload takes a String and only stores it, unlike Dialog's CharSequence setTitle.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveClick(NoPermissionAlertDialog.onPositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public interface onPositiveClickListener {
        void onPositiveClick();
    }
}
