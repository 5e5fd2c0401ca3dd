/*
 * Presenter bound to AboutView with no behaviour of its own.
 */
package com.zalnonex.oemp.mine;

import com.zalnonex.oemp.base.BasePresenter;

public class AboutPresenter extends BasePresenter<AboutView> {
}
