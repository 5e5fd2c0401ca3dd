/*
 * Base for fragments shown as tabs; each supplies its tab's title.
 */
package com.zalnonex.oemp.property;

import com.zalnonex.oemp.base.BaseFragment;

public abstract class BaseTabFragment extends BaseFragment {
    public abstract String getTabTitle();
}
