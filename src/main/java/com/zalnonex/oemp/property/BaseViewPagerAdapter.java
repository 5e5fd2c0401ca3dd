/*
 * Supplies the asset tab screens' ViewPager with one BaseTabFragment per page, taken from a list
 * the adapter keeps by reference.
 */
package com.zalnonex.oemp.property;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the asset tab screens, one per fragment in list order, each titled by its getTabTitle.
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseTabFragment> fragments;

    /**
     * The list is stored, not copied, so later changes to it change what getCount and getItem
     * return.
     */
    public BaseViewPagerAdapter(FragmentManager fm, List<BaseTabFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTabTitle();
    }
}
