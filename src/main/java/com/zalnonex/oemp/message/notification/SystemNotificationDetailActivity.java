/*
 * Displays a system notification's title, content and time, all taken as strings from the
 * launching intent. No request is made, and the presenter created here holds no logic. initView
 * must look up the three text views before initData fills them.
 */
package com.zalnonex.oemp.message.notification;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;

public class SystemNotificationDetailActivity extends BaseActivity implements SystemNotificationDetailView {

    SystemNotificationDetailPresenter presenter;

    TextView tvTitle, tvContent, tvTime;

    @Override
    protected void initPresenter() {
        presenter = new SystemNotificationDetailPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_detail_system;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // Same status bar handling as the read detail screen: the light status bar flag needs API
        // 23 or later, and the content is laid out under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setToolbarTitle("通知详情");

        tvTitle = findViewById(R.id.tv_message_notification_system_title_content);
        tvContent = findViewById(R.id.tv_message_notification_system_content_content);
        tvTime = findViewById(R.id.tv_message_notification_system_time);
    }

    @Override
    protected void initData() {
        // A missing extra comes back as null, and setText with null leaves that TextView empty.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String time = intent.getStringExtra("time");

        tvTitle.setText(title);
        tvContent.setText(content);
        tvTime.setText(time);
    }
}
