/*
 * Empty presenter typed to ShareView; ShareActivity creates it and hands it to BaseActivity.
 */
package com.zalnonex.oemp.im.share;

import com.zalnonex.oemp.base.BasePresenter;

public class SharePresenter extends BasePresenter<ShareView> {
}
