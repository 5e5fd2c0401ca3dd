/*
 * Adds nothing to DetailLogViewPagerAdapter. The constructor passes the fragment manager and the
 * fragment list straight up, so all paging and titling happens in that class.
 */
package com.zalnonex.oemp.approve.receive;

import android.support.v4.app.FragmentManager;

import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.form.DetailLogViewPagerAdapter;

import java.util.List;

/**
 * Tab pages of the approval screen: one page per fragment, titled by its getTabTitle.
 */
public class ApprovalViewPagerAdapter extends DetailLogViewPagerAdapter {

    public ApprovalViewPagerAdapter(FragmentManager fragmentManager, List<BaseTitleFragment> fragments) {
        super(fragmentManager, fragments);
    }
}
