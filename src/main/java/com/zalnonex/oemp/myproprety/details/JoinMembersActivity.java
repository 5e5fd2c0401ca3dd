/*
 * Shows a full list of users in a RecyclerView, with a count label and the title "抄送人员". initData
 * reads the "list" extra and copies each user's id, avatar, name and title into new User objects
 * for ProjectJoinMembersAdapter. initData uses the back button, list and label that initView looks
 * up, so initView must run first. A result for request code 500 replaces the adapter data with the
 * "people" extra. showSuccess shows a toast and closes the screen.
 */
package com.zalnonex.oemp.myproprety.details;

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
import com.zalnonex.oemp.meeting.joinmembers.MeetingJoinMembersPresenter;
import com.zalnonex.oemp.meeting.joinmembers.MeetingJoinMembersView;
import com.zalnonex.oemp.project.detail.info.ProjectJoinMembersAdapter;

import java.util.ArrayList;
import java.util.List;

public class JoinMembersActivity extends BaseActivity implements MeetingJoinMembersView {
    TextView tvNumber;
    MeetingJoinMembersPresenter membersPresenter;
    TextView tvTitle;
    ImageView ivBack;
    RecyclerView urv;
    ProjectJoinMembersAdapter membersAdapter;
    TextView tvCommit;
    /**
     * Request code that onActivityResult matches before it accepts a replacement list from the
     * "people" extra.
     */
    int CHOOSE_PEOPLE = 500;


    @Override
    protected void initPresenter() {
        membersPresenter = new MeetingJoinMembersPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return membersPresenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // On API 23 and later, lays the content under the status bar and switches to dark
        // status-bar icons so they stay readable on a light background.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvNumber = (TextView) findViewById(R.id.tv_number_meeting_join_members);
        tvTitle = (TextView) findViewById(R.id.tv_appoint_title);
        tvTitle.setText("抄送人员");
        ivBack = (ImageView) findViewById(R.id.iv_appoint_back);
        urv = (RecyclerView) findViewById(R.id.urv_meeting_join_member);
        tvCommit = (TextView) findViewById(R.id.tv_commit_meeting_join_members);


    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        urv.setLayoutManager(new LinearLayoutManager(this));
        membersAdapter = new ProjectJoinMembersAdapter(this);
        urv.setAdapter(membersAdapter);
        // The "list" extra must be present, because list.size() below dereferences it directly.
        List<User> list = (List<User>) getIntent().getSerializableExtra("list");
        ArrayList<User> arrayList = new ArrayList<>();
        // With an empty list, the adapter gets no data and the count label keeps its layout text.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                User user = new User();
                user.setUserId(list.get(i).getUserId());
                user.setAvatarUrl(list.get(i).getAvatarUrl());
                user.setName(list.get(i).getName());
                user.setTitle(list.get(i).getTitle());
                arrayList.add(user);
            }
            tvNumber.setText(String.valueOf(list.size()));
            membersAdapter.setData(arrayList);

        }
    }

    @Override
    public void showSuccess() {
        showToast("提交成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_PEOPLE) {
            // A null result intent, as when the chooser is cancelled without data, leaves the
            // current list and count unchanged.
            if (data != null) {
                ArrayList<User> arrayList;
                arrayList = (ArrayList<User>) data.getSerializableExtra("people");
                membersAdapter.setData(arrayList);
                membersAdapter.notifyDataSetChanged();
                // The label shows the adapter's item count minus one. For example, an adapter
                // reporting 4 items shows 3.
                tvNumber.setText(String.valueOf(membersAdapter.getItemCount() - 1));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_join_members;
    }
}
