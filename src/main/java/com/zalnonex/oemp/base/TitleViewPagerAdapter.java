package com.zalnonex.oemp.base;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed screen, one per fragment in list order, each titled by its getTabTitle.
 */
public class TitleViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseTitleFragment> fragments;

    public TitleViewPagerAdapter(FragmentManager fragmentManager, List<BaseTitleFragment> fragments) {
        super(fragmentManager);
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
