/*
 * Backs a pager with a list of fragments handed in by the caller. getItem and getCount read that
 * list directly, and getPageTitle chooses each tab's title from the fragment's type. The list
 * reference is stored as given, so the caller's later changes to it show up in these methods.
 */
package com.zalnonex.oemp.message;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseTitleFragment;

import java.util.List;

/**
 * Pages of the message tab, one per fragment in list order. Own pages are titled by their
 * getTabTitle; the chat conversation list, which is not one of them, is titled 会话.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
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
        Fragment fragment = getItem(position);
        if (fragment instanceof BaseTitleFragment) {
            return ((BaseTitleFragment) fragment).getTabTitle();
        }
        // Every page that is not a BaseTitleFragment gets this same string resource as its title.
        return BaseApplication.getInstance().getString(R.string.tab_title_conversation);
    }
}
