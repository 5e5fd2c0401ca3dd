/*
 * Hosts the contacts screen: a toolbar search icon that opens ContactsSearchActivity, and a
 * ViewPager holding OrganizationContacts and NameContacts, linked to a TabLayout. initView looks
 * up the widgets and initData wires them, so initView has to run first. The fragment has no
 * presenter of its own.
 */
package com.zalnonex.oemp.contacts;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseContactsFragment;
import com.zalnonex.oemp.base.BaseFragment;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.contacts.search.ContactsSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends BaseFragment {

    ViewPager viewPager;

    TabLayout tabLayout;
    ImageView ivToolbarSearch;

    ViewPagerAdapter adapter;
    List<BaseContactsFragment> fragments = new ArrayList<>();

    @Override
    protected void initView(View view) {
        setToolbarTitle("通讯录");

        tabLayout = view.findViewById(R.id.tl_contacts_tab);
        viewPager = view.findViewById(R.id.vp_contacts_pager);
        ivToolbarSearch = view.findViewById(R.id.iv_tab_toolbar_search);
    }

    @Override
    protected void initData() {
        ivToolbarSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getView().getContext(), ContactsSearchActivity.class);
                startActivity(intent);
            }
        });

        /**
         * 添加各个子模块的fragment
         */
        fragments.add(new OrganizationContacts());
        // The order of the adds sets the page and tab order, so OrganizationContacts is page 0 and
        // NameContacts page 1.
        fragments.add(new NameContacts());

        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        // The adapter is set before the TabLayout is linked, because setupWithViewPager builds its
        // tabs from the pager's adapter.
        viewPager.setAdapter(adapter);
        /**
         * 设置tab与viewpager联动
         */
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_contacts;
    }


    /**
     * No presenter backs this fragment, so this returns null and initPresenter does nothing.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initPresenter() {

    }
}
