/*
 * Feeds a fixed list of BaseTitleFragment pages to a ViewPager, and each tab takes its label from
 * its fragment's getTabTitle. The list is held by reference and indexed directly by page position.
 */
package com.zalnonex.oemp.form;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnonex.oemp.base.BaseTitleFragment;

import java.util.List;

public class DetailLogViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseTitleFragment> fragments;

    public DetailLogViewPagerAdapter(FragmentManager fragmentManager, List<BaseTitleFragment> fragments) {
        super(fragmentManager);

        this.fragments = fragments;
    }

    @Override
    public BaseTitleFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Looks the fragment up through getItem, so titles follow list order.
        return getItem(position).getTabTitle();
    }
}
