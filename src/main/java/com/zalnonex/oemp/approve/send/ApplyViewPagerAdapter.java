/*
 * Has no behaviour of its own. The fragment manager and fragment list go unchanged to
 * DetailLogViewPagerAdapter, which does all the paging and titling.
 */
package com.zalnonex.oemp.approve.send;

import android.support.v4.app.FragmentManager;

import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.form.DetailLogViewPagerAdapter;

import java.util.List;

/**
 * Tab pages of the application screen: one page per fragment, titled by its getTabTitle.
 */
public class ApplyViewPagerAdapter extends DetailLogViewPagerAdapter {

    public ApplyViewPagerAdapter(FragmentManager fragmentManager, List<BaseTitleFragment> fragments) {
        super(fragmentManager, fragments);
    }
}
