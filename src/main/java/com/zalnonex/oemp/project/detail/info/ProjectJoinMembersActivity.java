/*
 * Lists a project's members in a RecyclerView with their count, using the ArrayList of project
 * members that ProjectInfoPeopleAdapter's "more" cell passes under "list". initView must run
 * before initData, because initData wires the back button and the adapter onto the views initView
 * found. The members are copied into User objects for ProjectJoinMembersAdapter. A result for
 * request code CHOOSE_PEOPLE replaces them with the returned "people" list.
 */
package com.zalnonex.oemp.project.detail.info;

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

import java.util.ArrayList;

public class ProjectJoinMembersActivity extends BaseActivity implements MeetingJoinMembersView {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvNumber;

    RecyclerView urv;

    TextView tvCommit;
    ProjectJoinMembersAdapter membersAdapter;
    MeetingJoinMembersPresenter membersPresenter;

    int CHOOSE_PEOPLE = 500;
    @Override
    protected void initPresenter() {
        membersPresenter =new MeetingJoinMembersPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return membersPresenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility
                    ( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvNumber = findViewById(R.id.tv_number_meeting_join_members);
        tvTitle = findViewById(R.id.tv_appoint_title);
        tvTitle.setText("项目成员");
        ivBack = findViewById(R.id.iv_appoint_back);
        urv = findViewById(R.id.urv_meeting_join_member);
        tvCommit = findViewById(R.id.tv_commit_meeting_join_members);

    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        urv.setLayoutManager(new LinearLayoutManager(this));
        membersAdapter = new ProjectJoinMembersAdapter(this);
        urv.setAdapter(membersAdapter);
        // The launching intent must carry this extra, or users is null and the loop below throws.
        ArrayList<ProjectInFoBean.DataBean.ProjectMemberArrBean> users= getIntent().getParcelableArrayListExtra("list");
        // Only the id, avatar, name and title are copied, since ProjectJoinMembersAdapter takes
        // User objects.
        ArrayList<User> list = new ArrayList<>();
        for (int i=0;i<users.size();i++){
            User user = new User();
            user.setUserId(users.get(i).getUserId());
            user.setAvatarUrl(users.get(i).getAvatarUrl());
            user.setName(users.get(i).getName());
            user.setTitle(users.get(i).getTitle());
            list.add(user);
        }
        // Counts the full list: with 7 members this shows 7, while the grid that opened this
        // screen drew only four of them.
        tvNumber.setText(String.valueOf(users.size()));
        membersAdapter.setData(list);
    }

    @Override
    public void showSuccess() {
        showToast("提交成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handled for CHOOSE_PEOPLE whenever data is present, whatever resultCode holds.
        if (requestCode == CHOOSE_PEOPLE && data != null) {
            ArrayList<User> users = (ArrayList<User>) data.getSerializableExtra("people");

            membersAdapter.setData(users);

            membersAdapter.notifyDataSetChanged();
            tvNumber.setText(String.valueOf(membersAdapter.getItemCount()-1));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_join_members;
    }
}
