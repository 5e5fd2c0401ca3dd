/*
 * A BaseFragment whose subclasses must also supply a tab title.
 */
package com.zalnonex.oemp.base;

public abstract class BaseTitleFragment extends BaseFragment {

    public abstract String getTabTitle();

}
