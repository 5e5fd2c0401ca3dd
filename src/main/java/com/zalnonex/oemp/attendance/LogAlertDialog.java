/*
 * Reminder dialog that shows a hint from the server and offers two choices: close it for now, or
 * open LinkTaskActivity. The hint is stored in the constructor and applied in onCreate, because
 * the text views exist only after setContentView. Each button click closes the dialog, and the
 * "now" choice also starts the activity first.
 */
package com.zalnonex.oemp.attendance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.log.add.LinkTaskActivity;

public class LogAlertDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvLater, tvNow, tvHint;

    private String hint;

    public LogAlertDialog(@NonNull Context context, String hint) {
        super(context);
        this.context = context;
        this.hint = hint;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_attendance_log_alert);
        if (getWindow() != null) {
            // A fully transparent drawable replaces the default window background, so only the
            // layout's own drawing shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // The views are found before the data step, which needs them to attach listeners and set
        // the hint.
        initView();
        initData();
    }

    private void initView() {
        tvLater = (TextView) findViewById(R.id.tv_log_alert_dialog_later);
        tvNow = (TextView) findViewById(R.id.tv_log_alert_dialog_now);
        tvHint = (TextView) findViewById(R.id.tv_log_alert_dialog_hint);
    }

    private void initData() {
        tvLater.setOnClickListener(this);
        tvNow.setOnClickListener(this);
        tvHint.setText(hint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击稍后，关闭对话框
            case R.id.tv_log_alert_dialog_later:
                dismiss();
                break;
            //点击立即，进入关联任务页面
            case R.id.tv_log_alert_dialog_now:
                // Starts LinkTaskActivity from the context given to the constructor, then closes
                // the dialog.
                Intent intent = new Intent(context, LinkTaskActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            default:
                break;
        }
    }
}
