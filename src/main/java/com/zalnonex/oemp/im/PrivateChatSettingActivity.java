/*
 * Shows who the private chat is with and offers two ways out of it. initData asks the presenter
 * for the user by IM id. showUser stores that user and only then wires the name and create-group
 * taps, so those do nothing until the user has loaded, while the new-chat tap works at once. A
 * group pick becomes a list of IM ids for the presenter, and onGroupCreated opens the group; a
 * chat pick opens a private chat directly. Either way this screen then closes.
 */
package com.zalnonex.oemp.im;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.im.share.creatchat.CreateChatActivity;
import com.zalnonex.oemp.im.share.creategroup.CreateGroupActivity;
import com.zalnonex.oemp.personal.PersonalActivity;
import com.zalnonex.oemp.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * Details of a private chat (extra "target_id", the other side's IM id): the other user's name,
 * department and title; a tap opens the user's card. From here a group chat is made with the other
 * user and the people picked, or a new chat opened with one person picked.
 */
public class PrivateChatSettingActivity extends BaseActivity implements PrivateChatSettingView {

    /**
     * These codes tell onActivityResult which picker answered, since both send their choice as the
     * extra "people".
     */
    private static final int REQUEST_CREATE_GROUP = 1;
    private static final int REQUEST_CREATE_CHAT = 2;

    TextView tvName;
    TextView tvJob;
    TextView tvCreateGroup;
    TextView tvCreateChat;

    PrivateChatSettingPresenter presenter;
    /**
     * Set by showUser; onActivityResult reads its IM id, so the user must have loaded before a
     * group pick returns.
     */
    User user;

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
        tvCreateGroup = (TextView) findViewById(R.id.tv_im_private_chat_setting_create_group);
        tvCreateChat = (TextView) findViewById(R.id.tv_im_private_chat_setting_create_chat);
    }

    @Override
    protected void initData() {
        tvCreateChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PrivateChatSettingActivity.this, CreateChatActivity.class), REQUEST_CREATE_CHAT);
            }
        });
        presenter.getUser(getIntent().getStringExtra("target_id"));
    }

    @Override
    public void showUser(final User user) {
        this.user = user;
        tvName.setText(user.getName());
        // Department and title are joined by a long dash, so Sales and Manager give
        // Sales——Manager.
        tvJob.setText(user.getDepartment() + "——" + user.getTitle());
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrivateChatSettingActivity.this, PersonalActivity.class);
                // The card is opened with the app user id, not the IM id this screen was loaded
                // with.
                intent.putExtra("userId", user.getUserId());
                startActivity(intent);
            }
        });
        // The two people of this chat are in the new group already.
        tvCreateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current user is built from the saved "personal" prefs and RongIM's current
                // id, and is passed to the picker beside the other user as a preset member.
                User me = new User();
                me.setUserId(SPUtils.getInstance("personal").getString("userId"));
                me.setName(SPUtils.getInstance("personal").getString("name"));
                User.Im im = new User.Im();
                im.setId(RongIM.getInstance().getCurrentUserId());
                me.setIm(im);
                ArrayList<User> defaultPeople = new ArrayList<>();
                defaultPeople.add(me);
                defaultPeople.add(user);
                Intent intent = new Intent(PrivateChatSettingActivity.this, CreateGroupActivity.class);
                intent.putExtra("defaultPeople", defaultPeople);
                intent.putExtra("choosePeople", new ArrayList<User>());
                startActivityForResult(intent, REQUEST_CREATE_GROUP);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<User> people = (List<User>) data.getSerializableExtra("people");
        if (requestCode == REQUEST_CREATE_GROUP) {
            List<String> members = new ArrayList<>();
            // Example: with picks A and B, members becomes [other user, A, B] as IM ids; the
            // current user's id is not added here.
            members.add(user.getIm().getId());
            for (User person : people) {
                members.add(person.getIm().getId());
            }
            presenter.createGroup(members);
        } else if (requestCode == REQUEST_CREATE_CHAT) {
            // Only the first person picked is used.
            RongIM.getInstance().startPrivateChat(this, people.get(0).getIm().getId(), people.get(0).getName());
            // Closes the settings screen so it is not left under the new chat.
            finish();
        }
    }

    @Override
    public void onGroupCreated(Group group) {
        // Opens the new group by its IM id and name, then closes this screen.
        RongIM.getInstance().startGroupChat(this, group.getGroupId(), group.getName());
        finish();
    }
}
