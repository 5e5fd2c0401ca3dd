/*
 * Serves pages straight from the given list, which it keeps by reference, so the list order sets
 * the tab order and the list size sets the page count.
 */
package com.zalnonex.oemp.contacts;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnonex.oemp.base.BaseContactsFragment;

import java.util.List;

/**
 * Pages of the contacts tab, one per fragment in list order, titled by each fragment's
 * getTabTitle.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseContactsFragment> fragments;

    public ViewPagerAdapter(FragmentManager fragmentManager, List<BaseContactsFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public BaseContactsFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Goes through getItem, so the title comes from the same fragment instance as the page at
        // that position.
        return getItem(position).getTabTitle();
    }
}
