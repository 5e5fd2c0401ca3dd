/*
 * A pass-through: the fragment list goes unchanged to DetailLogViewPagerAdapter, which pages and
 * titles the fragments.
 */
package com.zalnonex.oemp.base;

import android.support.v4.app.FragmentManager;

import com.zalnonex.oemp.form.DetailLogViewPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed screen, one per fragment in list order, each titled by its getTabTitle.
 */
public class TitleViewPagerAdapter extends DetailLogViewPagerAdapter {

    public TitleViewPagerAdapter(FragmentManager fragmentManager, List<BaseTitleFragment> fragments) {
        super(fragmentManager, fragments);
    }
}
