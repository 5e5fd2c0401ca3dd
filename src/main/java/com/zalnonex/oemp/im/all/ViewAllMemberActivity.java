/*
 * Shows the members of a group, passed in the launching Intent as a serializable list under
 * "people", in a pinyin-sorted list with sticky letter headers and a side bar for jumping to a
 * letter. initView looks up the views, then initData builds the ViewAllMemberAdapter, wires the
 * layout manager, header decoration and side bar, and last sorts and hands over the member list.
 * Tapping a member fetches that user's record by IM user id and opens PersonalActivity on success.
 */
package com.zalnonex.oemp.im.all;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.contacts.SnappingLinearLayoutManager;
import com.zalnonex.oemp.im.GetUserInfoFromImDataModel;
import com.zalnonex.oemp.im.GroupMember;
import com.zalnonex.oemp.personal.PersonalActivity;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.view.SideBar;
import com.orhanobut.logger.Logger;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;

public class ViewAllMemberActivity extends BaseActivity implements ViewAllMemberView {

    RecyclerView rvContacts;
    SideBar sideBar;

    ViewAllMemberAdapter adapter;
    ViewAllMemberPresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = new ViewAllMemberPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // On API 23 and later, lays the content out under the status bar and asks for dark status
        // bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("群成员");
        rvContacts = findViewById(R.id.rv_im_group_view_all_member_list);
        sideBar = findViewById(R.id.sb_im_group_view_all_member_bar);

    }

    @Override
    protected void initData() {
        adapter = new ViewAllMemberAdapter(getContext());
        adapter.setOnItemClickListener(new ViewAllMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, GroupMember data, int position) {
                // Looks up the full user record for the member's IM user id; the reply is a
                // CommonBean whose data field holds the User JSON.
                DataModel.request(GetUserInfoFromImDataModel.class).params(data.getUserId())
                        .execute(new DataCallback() {
                            @Override
                            public void onSuccess(String data) {
                                CommonBean commonBean = GsonUtils.GsonToBean(data, CommonBean.class);
                                // Only code 200 opens the profile, passing the user id from the
                                // fetched User rather than the member's IM id; any other code just
                                // logs the raw reply.
                                if (200 == commonBean.getCode()) {
                                    User user = GsonUtils.GsonToBean(commonBean.getData(), User.class);
                                    Intent intent = new Intent(ViewAllMemberActivity.this, PersonalActivity.class);
                                    intent.putExtra("userId", user.getUserId());
                                    startActivity(intent);

                                } else {
                                    Logger.d(data);
                                }
                            }

                            @Override
                            public void onError(Exception e) {

                            }

                            @Override
                            public void onFailure(int error, String msg) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }

            @Override
            public void onCallClick(String phone) {

            }
        });
        SnappingLinearLayoutManager linearLayoutManager = new SnappingLinearLayoutManager(getContext(), SnappingLinearLayoutManager.VERTICAL, false);
        rvContacts.setLayoutManager(linearLayoutManager);
        // The decoration asks this adapter for header ids and header views, so it is built from
        // the same adapter that is set on the list.
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        rvContacts.addItemDecoration(decoration);
        rvContacts.setAdapter(adapter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                // getHeadlinePosition returns -1 when no member starts with the letter, and the
                // scroll is skipped then.
                if (adapter.getHeadlinePosition(s) != -1) {
                    rvContacts.smoothScrollToPosition(adapter.getHeadlinePosition(s));
                }
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
        // Sorting in place before setData matters: the adapter keeps this same list, and its
        // headers and getHeadlinePosition rely on members sharing a first letter sitting next to
        // each other. A missing extra makes the sort throw.
        ArrayList<GroupMember> arrayList = (ArrayList<GroupMember>) getIntent().getSerializableExtra("people");
        Collections.sort(arrayList, new PinyinComparator());
        adapter.setData(arrayList);

    }

    /**
     * Same letter rule as PinyinComparator: empty pinyin, or pinyin not starting with an uppercase
     * A–Z letter, becomes '#'.
     */
    private String getPinyin(String name) {

        String pinyin = Pinyin.toPinyin(name, " ");
        if (TextUtils.isEmpty(pinyin)) {
            pinyin = "#";
        }
        if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0, 1))) {
            pinyin = "#";
        }
        return pinyin;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_group_view_all_member;
    }
}
