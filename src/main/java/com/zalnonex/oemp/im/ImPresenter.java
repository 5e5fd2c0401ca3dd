/*
 * Presenter for the chat screen, adding nothing to its base.
 */
package com.zalnonex.oemp.im;

import com.zalnonex.oemp.base.BasePresenter;

public class ImPresenter extends BasePresenter<ImView> {
}
