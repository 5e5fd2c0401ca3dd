/*
 * Presenter for the already-chosen screen, adding nothing to BasePresenter.
 */
package com.zalnonex.oemp.im.share.creategroup;

import com.zalnonex.oemp.base.BasePresenter;

public class AlreadyPresenter extends BasePresenter<AlreadyView> {
}
