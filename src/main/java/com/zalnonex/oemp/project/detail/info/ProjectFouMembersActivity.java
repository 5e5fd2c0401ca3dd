/*
 * Shows the people following a project. It converts the follower beans passed in the intent into
 * User objects and hands them to ProjectJoinMembersAdapter, and it displays how many there are.
 * The screen reuses the meeting join-members presenter and view contract: a successful submit
 * shows a toast and closes the screen. A result for request code 500 replaces the list with the
 * returned "people" users and updates the count.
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
import com.zalnonex.oemp.meeting.joinmembers.MeetingJoinMembersAddInfo;
import com.zalnonex.oemp.meeting.joinmembers.MeetingJoinMembersPresenter;
import com.zalnonex.oemp.meeting.joinmembers.MeetingJoinMembersView;

import java.util.ArrayList;

public class ProjectFouMembersActivity extends BaseActivity implements MeetingJoinMembersView {

    ImageView ivBack;
    RecyclerView urv;
    TextView tvCommit, tvNumber, tvTitle;
    ProjectJoinMembersAdapter membersAdapter;
    MeetingJoinMembersPresenter membersPresenter;
    MeetingJoinMembersAddInfo info;
    /**
     * Request code checked in onActivityResult; only results under this code are read.
     */
    int CHOOSE_PEOPLE = 500;

    @Override
    protected void initPresenter() {
        // Created in this hook and returned by getPresenter.
        membersPresenter = new MeetingJoinMembersPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return membersPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_fous_members;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag is only available from API 23 (M), so older devices keep the
        // default status bar styling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvNumber = (TextView) findViewById(R.id.tv_number_meeting_join_members);
        tvTitle = (TextView) findViewById(R.id.tv_appoint_title);
        tvTitle.setText("关注人");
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
        // The caller must put a parcelable list under "list"; the loop reads its size with no null
        // check.
        ArrayList<ProjectInFoBean.DataBean.AttentionBean> al = getIntent().getParcelableArrayListExtra("list");
        ArrayList<User> TList = new ArrayList<>();
        // Each follower becomes a new User carrying only id, avatar URL, name and title; other
        // User fields keep their defaults.
        for (int i = 0; i < al.size(); i++) {
            User user = new User();
            user.setUserId(al.get(i).getUserId());
            user.setAvatarUrl(al.get(i).getAvatarUrl());
            user.setName(al.get(i).getName());
            user.setTitle(al.get(i).getTitle());
            TList.add(user);
        }
        // The count comes from the source list, so 3 followers show "3".
        tvNumber.setText(String.valueOf(al.size()));
        membersAdapter.setData(TList);
    }

    @Override
    public void showSuccess() {
        showToast("提交成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_PEOPLE) {
            if (null != data) {
                // The extra is read as a serializable ArrayList of User; the cast is unchecked.
                ArrayList<User> users = (ArrayList<User>) data.getSerializableExtra("people");

                membersAdapter.setData(users);
                membersAdapter.notifyDataSetChanged();
                // Here the number is the adapter's item count minus one, so an adapter reporting 5
                // items shows "4".
                tvNumber.setText(String.valueOf(membersAdapter.getItemCount() - 1));
            }
        }
        // Every result is forwarded to super, including those with other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
