/*
 * Shows a one-button dialog with the DiyDialog style and the dialog_alert layout. The setters only
 * store values in fields. onCreate runs when the dialog is first shown: it inflates the layout,
 * finds the views and copies those values in. Setters called after that first show change the
 * fields but not the views already filled. The positive button runs the optional listener and then
 * always dismisses.
 */
package com.zalnonex.oemp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnonex.oemp.R;

/**
 * 提示对话框：标题、内容和一个确定按钮。设置项在第一次show()时由onCreate读取。
 */
public class AlertDialog extends Dialog {

    private Button btnPositive;
    private TextView tvContent, tvTitle;
    private onPositiveClickListener positiveClickListener;
    private String content, title;

    public interface onPositiveClickListener {
        void onPositiveClick();
    }

    public AlertDialog(@NonNull Context context) {
        super(context, R.style.DiyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        initView();
        initData();
    }

    private void initView() {
        btnPositive = findViewById(R.id.btn_dialog_urge_alert_positive);
        tvContent = findViewById(R.id.tv_dialog_alert_content);
        tvTitle = findViewById(R.id.tv_dialog_alert_title);
    }

    private void initData() {
        // A null title or content leaves the text the layout defines.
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
                // Dismissal comes after the listener, so the listener runs while the dialog is
                // still showing.
                dismiss();
            }
        });
    }

    public AlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public AlertDialog setPositiveClick(onPositiveClickListener listener) {
        this.positiveClickListener = listener;
        return this;
    }
}
