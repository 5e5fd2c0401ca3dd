/*
 * Lists a meeting's participants and, when the intent's "enableAdd" flag is set, lets the user
 * pick more people and submit them. The current participants come from the "list" extra and are
 * copied into User objects as the adapter's fixed members. The adapter's add row starts the people
 * chooser with request code 500. Its result comes back to onActivityResult, which removes people
 * already present and hands the rest to the adapter. The commit button sends the added user ids
 * with the "meetingId" extra through the presenter. On success the screen shows a toast and
 * closes.
 */
package com.zalnonex.oemp.meeting.joinmembers;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.meeting.detail.MeetingDetailJoinMemberBean;

import java.util.ArrayList;
import java.util.List;

public class MeetingJoinMembersActivity extends BaseActivity implements MeetingJoinMembersView {
    ImageView ivBack;
    TextView tvTitle;
    TextView tvNumber, tvCommit;
    RecyclerView urv;
    MeetingJoinMembersAdapter membersAdapter;
    MeetingJoinMembersAddInfo info;
    MeetingJoinMembersPresenter membersPresenter;
    /**
     * Must equal the adapter's CHOOSE_PEOPLE, because the adapter starts the chooser and this
     * activity receives its result.
     */
    int CHOOSE_PEOPLE = 500;
    String meetingId;

    @Override
    protected void initPresenter() {
        membersPresenter = new MeetingJoinMembersPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return membersPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_join_members;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // On API 23 and above, content is laid out behind the status bar and the status bar uses
        // dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tvNumber = findViewById(R.id.tv_number_meeting_join_members);
        tvTitle = findViewById(R.id.tv_appoint_title);
        tvTitle.setText("参会人员");
        ivBack = findViewById(R.id.iv_appoint_back);
        urv = findViewById(R.id.urv_meeting_join_member);
        tvCommit = findViewById(R.id.tv_commit_meeting_join_members);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter's current added ids at tap time, so the request sends only
                // newly picked people, never the fixed members.
                info.setPeople(membersAdapter.getAddIds());
                membersPresenter.commitAddPeoples(info);
            }
        });
    }

    @Override
    protected void initData() {
        // The request object is created here with the meeting id. The commit listener reads it
        // only when tapped.
        info = new MeetingJoinMembersAddInfo();
        meetingId = getIntent().getStringExtra("meetingId");
        info.setMeetingId(meetingId);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        urv.setLayoutManager(new LinearLayoutManager(this));
        membersAdapter = new MeetingJoinMembersAdapter(this);
        boolean enableAdd = getIntent().getBooleanExtra("enableAdd", false);
        membersAdapter.setEnableAdd(enableAdd);
        // Picked people and a row's delete button both change the list, so the count and the
        // commit button follow every change of it.
        membersAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                tvNumber.setText(String.valueOf(membersAdapter.getItemCount() - 1));
                checkCommit();
            }
        });
        urv.setAdapter(membersAdapter);
        ArrayList<MeetingDetailJoinMemberBean> list = getIntent().getParcelableArrayListExtra("list");
        ArrayList<User> users = new ArrayList<>();
        // Copies each participant bean field by field into a User, the type the adapter and the
        // chooser use.
        for (int i = 0; i < list.size(); i++) {
            User user = new User();
            user.setUserId(list.get(i).getUserId());
            user.setAvatarUrl(list.get(i).getAvatarUrl());
            user.setDepartment(list.get(i).getDepartment());
            user.setName(list.get(i).getName());
            user.setTitle(list.get(i).getTitle());
            users.add(user);
        }
        // Set directly because setData does not notify, so the observer has not run yet.
        tvNumber.setText(String.valueOf(list.size()));
        membersAdapter.setData(users);
    }

    @Override
    public void showSuccess() {
        showToast("提交成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any result with a non-null data Intent is processed.
        if (requestCode == CHOOSE_PEOPLE && data != null) {
            ArrayList<User> people = (ArrayList<User>) data.getSerializableExtra("people");
            List<User> defaultItems = membersAdapter.getDefaultItems();
            if (defaultItems != null && defaultItems.size() > 0) {
                for (User user1 : defaultItems) {
                    // contains and remove use User.equals, so anyone who is already a fixed member
                    // is dropped from the picked list.
                    if (people.contains(user1))
                        people.remove(user1);
                }
            }
            // setAddData merges without duplicates, and the following notify fires the observer,
            // which refreshes the count and the commit button.
            membersAdapter.setAddData(people);
            membersAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkCommit() {
        // The commit button is visible only while at least one person has been added.
        if (membersAdapter.getAddItems() != null && membersAdapter.getAddItems().size() > 0)
            tvCommit.setVisibility(View.VISIBLE);
        else
            tvCommit.setVisibility(View.GONE);
    }
}
