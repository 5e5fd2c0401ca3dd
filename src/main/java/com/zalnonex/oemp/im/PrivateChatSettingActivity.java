package com.zalnonex.oemp.im;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.personal.PersonalActivity;

/**
 * Details of a private chat (extra "target_id", the other side's IM id): the other user's name,
 * department and title; a tap opens the user's card.
 */
public class PrivateChatSettingActivity extends BaseActivity implements PrivateChatSettingView {

    TextView tvName;
    TextView tvJob;

    PrivateChatSettingPresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = new PrivateChatSettingPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_private_chat_setting;
    }

    @Override
    protected void initView() {
        setToolbarTitle("聊天详情");
        tvName = (TextView) findViewById(R.id.tv_im_private_chat_setting_name);
        tvJob = (TextView) findViewById(R.id.tv_im_private_chat_setting_job);
    }

    @Override
    protected void initData() {
        presenter.getUser(getIntent().getStringExtra("target_id"));
    }

    @Override
    public void showUser(final User user) {
        tvName.setText(user.getName());
        tvJob.setText(user.getDepartment() + "——" + user.getTitle());
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrivateChatSettingActivity.this, PersonalActivity.class);
                intent.putExtra("userId", user.getUserId());
                startActivity(intent);
            }
        });
    }
}
