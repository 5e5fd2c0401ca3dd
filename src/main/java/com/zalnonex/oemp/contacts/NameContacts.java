/*
 * A fragment tab that lists every user alphabetically, with sticky letter headers and a side
 * letter bar for jumping. initView finds the views, initPresenter creates the presenter, and
 * initData builds and wires the adapter and then asks the presenter to load. The presenter answers
 * through setContacts.
 */
package com.zalnonex.oemp.contacts;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseContactsFragment;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.UsersBean;
import com.zalnonex.oemp.personal.PersonalActivity;
import com.zalnonex.oemp.view.SideBar;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

public class NameContacts extends BaseContactsFragment implements NameView {
    RecyclerView rvContacts;
    SideBar sideBar;
    NameAdapter adapter;
    NamePresenter presenter;

    @Override
    protected int getContentViewId() {
        return R.layout.contacts_name;
    }

    @Override
    protected void initView(View view) {
        rvContacts = (RecyclerView) view.findViewById(R.id.rv_contacts_name);
        sideBar = (SideBar) view.findViewById(R.id.sb_contacts_name);
    }

    @Override
    protected void initData() {
        // The adapter is built before the load starts at the end of this method, so setContacts
        // has one to fill; presenter must already exist from initPresenter.
        adapter = new NameAdapter(getContext());
        adapter.setOnItemClickListener(new NameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, User user, int position) {
                Intent intent = new Intent(getContext(), PersonalActivity.class);
                intent.putExtra("userId",user.getUserId());
                startActivity(intent);
            }

            @Override
            public void onCallClick(String phone) {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        SnappingLinearLayoutManager layoutManager = new SnappingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvContacts.setLayoutManager(layoutManager);
        // The header decoration reads header ids and views from this same adapter, so it must be
        // given the adapter that is set on the list.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        rvContacts.addItemDecoration(headersDecoration);
        rvContacts.setAdapter(adapter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                // A result of -1 means no user starts with that letter, so nothing scrolls; the
                // position is looked up again for the scroll itself.
                if (adapter.getHeadlinePosition(s) != -1)
                    rvContacts.smoothScrollToPosition(adapter.getHeadlinePosition(s));
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
        presenter.getData();
    }

    @Override
    protected void initPresenter() {
        presenter = new NamePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_name);
    }

    @Override
    public void setContacts(UsersBean contacts) {
        adapter.setData(contacts);
        // setData alone does not refresh, so the whole list is redrawn here.
        adapter.notifyDataSetChanged();
    }
}
