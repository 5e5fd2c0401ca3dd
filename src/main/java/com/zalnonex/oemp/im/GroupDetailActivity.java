/*
 * Shows a group's member count and lets the user view, add or remove members. initData reads the
 * group id and asks the presenter for the members, and showMembers keeps them in a list field that
 * is copied into each picker's intent. A picker answers through onActivityResult, which hands the
 * picked people to the presenter; on success onMembersChanged loads the list again.
 */
package com.zalnonex.oemp.im;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.im.add.AddPeopleActivity;
import com.zalnonex.oemp.im.all.ViewAllMemberActivity;
import com.zalnonex.oemp.im.delete.DeleteMemberActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of a group chat (extras "target_id" and "groupName"): the member count, all members,
 * adding members and removing members. The pickers return the people to add or remove, which are
 * then sent to the server and the members loaded again.
 */
public class GroupDetailActivity extends BaseActivity implements GroupDetailView, View.OnClickListener {

    /**
     * Request codes tell onActivityResult which picker answered, since both return their choice
     * under the same extra "people".
     */
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_DELETE = 2;

    TextView tvCount;
    TextView tvAll;
    TextView tvAdd;
    TextView tvDelete;

    GroupDetailPresenter presenter;
    String groupId;
    /**
     * Starts empty, so a picker opened before the first load gets no members; showMembers replaces
     * it with each loaded list.
     */
    ArrayList<GroupMember> members = new ArrayList<>();

    @Override
    protected void initPresenter() {
        presenter = new GroupDetailPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_group_detail;
    }

    @Override
    protected void initView() {
        tvCount = (TextView) findViewById(R.id.tv_im_group_detail_count);
        tvAll = (TextView) findViewById(R.id.tv_im_group_detail_all);
        tvAdd = (TextView) findViewById(R.id.tv_im_group_detail_add);
        tvDelete = (TextView) findViewById(R.id.tv_im_group_detail_delete);
    }

    @Override
    protected void initData() {
        setToolbarTitle(getIntent().getStringExtra("groupName"));
        groupId = getIntent().getStringExtra("target_id");
        tvAll.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        presenter.getMembers(groupId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_im_group_detail_all:
                Intent all = new Intent(this, ViewAllMemberActivity.class);
                // An ArrayList copy goes in as a Serializable extra, and each picker gets the
                // current members under its own key.
                all.putExtra("people", new ArrayList<>(members));
                startActivity(all);
                break;
            case R.id.tv_im_group_detail_add:
                Intent add = new Intent(this, AddPeopleActivity.class);
                add.putExtra("defaultPeople", new ArrayList<>(members));
                startActivityForResult(add, REQUEST_ADD);
                break;
            case R.id.tv_im_group_detail_delete:
                Intent delete = new Intent(this, DeleteMemberActivity.class);
                delete.putExtra("choosePeople", new ArrayList<>(members));
                startActivityForResult(delete, REQUEST_DELETE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<GroupMember> people = (List<GroupMember>) data.getSerializableExtra("people");
        // Nothing is sent for an empty pick, so the server is never asked to add or remove zero
        // members.
        if (people == null || people.size() == 0) {
            return;
        }
        // Example: three people picked in the add picker give changeMembers(groupId, those three,
        // true), and a success then reloads the list through onMembersChanged.
        if (requestCode == REQUEST_ADD) {
            presenter.changeMembers(groupId, people, true);
        } else if (requestCode == REQUEST_DELETE) {
            presenter.changeMembers(groupId, people, false);
        }
    }

    @Override
    public void showMembers(List<GroupMember> members) {
        // The copy keeps the field an ArrayList for the extras. The count shown is the size, so 5
        // members give the label followed by (5).
        this.members = new ArrayList<>(members);
        tvCount.setText("群成员(" + members.size() + ")");
    }

    @Override
    public void onMembersChanged() {
        // Loads the whole list again instead of editing it locally, so the count and the pickers
        // reflect what the server holds.
        presenter.getMembers(groupId);
    }
}
