/*
 * Lists group members alphabetically, lets the user tick the members to remove, and returns the
 * ticked ones to the caller. initData reads the members from the launching intent's "choosePeople"
 * extra, sorts them with PinyinComparator and hands them to DeleteMemberAdapter, which owns the
 * selection. The adapter's callbacks refresh the count label and commit button, and the SideBar
 * scrolls the list to a letter's first row. Commit puts a copy of the selection under "people" and
 * finishes with RESULT_OK.
 */
package com.zalnonex.oemp.im.delete;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.contacts.SnappingLinearLayoutManager;
import com.zalnonex.oemp.im.GroupMember;
import com.zalnonex.oemp.view.SideBar;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;

public class DeleteMemberActivity extends BaseActivity implements DeleteMemberView, View.OnClickListener {
    RecyclerView rvContacts;
    SideBar sideBar;
    Button btnCommit;
    TextView tvChooseCount;

    DeleteMemberAdapter adapter;
    DeleteMemberPresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = new DeleteMemberPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // 设置状态栏图标为黑色，布局延伸到状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("删除群成员");

        rvContacts = findViewById(R.id.rv_im_group_view_all_member_list);
        sideBar = findViewById(R.id.sb_im_group_view_all_member_bar);
        btnCommit = findViewById(R.id.btn_choose_people_commit);
        tvChooseCount = findViewById(R.id.tv_choose_people_info_count);
    }

    @Override
    protected void initData() {
        btnCommit.setOnClickListener(this);

        adapter = new DeleteMemberAdapter(getContext());
        adapter.setOnItemClickListener(new DeleteMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int count) {
                // The label and button read the adapter's own count. Commit is enabled only while
                // at least one member is ticked, so an empty selection cannot be submitted.
                tvChooseCount.setText(adapter.getChoosePeopleCount() + "人");
                if (adapter.getChoosePeopleCount() > 0) {
                    btnCommit.setEnabled(true);
                } else {
                    btnCommit.setEnabled(false);
                }
            }

            @Override
            public void onCallClick(String phone) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself. The number is the userId text before '@', as passed by the adapter.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        SnappingLinearLayoutManager linearLayoutManager = new SnappingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvContacts.setLayoutManager(linearLayoutManager);
        // The decoration asks the adapter for header ids and header views, drawing one sticky
        // letter above each run of rows that share an initial.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        rvContacts.addItemDecoration(headersDecoration);
        rvContacts.setAdapter(adapter);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                // getHeadlinePosition gives -1 when no row starts with the touched letter, and
                // then the list stays where it is.
                if (adapter.getHeadlinePosition(s) != -1) {
                    rvContacts.smoothScrollToPosition(adapter.getHeadlinePosition(s));
                }
            }

            @Override
            public void onNoChooseLetter() {

            }
        });

        Intent intent = getIntent();
        // The caller must pass the members as a serializable ArrayList under this key.
        ArrayList<GroupMember> contacts = (ArrayList<GroupMember>) intent.getSerializableExtra("choosePeople");

        // Sorting must come before setData. Sticky headers group only adjacent rows with equal
        // header ids, and the comparator folds names to the same '#'-or-letter key as the adapter,
        // so each initial forms one block.
        Collections.sort(contacts, new PinyinComparator());

        adapter.setData(contacts);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_people_commit:
                Intent intent = new Intent();
                // The adapter hands out its live selection list, so it is copied into a new
                // ArrayList, which goes into the intent as a serializable extra.
                intent.putExtra("people", new ArrayList<>(adapter.getChoosePeople()));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_group_delete_member;
    }

    private String getPinyin(String data) {
        String sortString = Pinyin.toPinyin(data, " ");

        if (TextUtils.isEmpty(sortString)) {
            sortString = "#";
        }

        if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(sortString.substring(0, 1))) {
            sortString = "#";
        }

        return sortString;
    }
}
