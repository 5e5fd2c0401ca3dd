/*
 * Empty view contract that ShareActivity implements so SharePresenter can be typed to it.
 */
package com.zalnonex.oemp.im.share;

import com.zalnonex.oemp.base.BaseView;

public interface ShareView extends BaseView {
}
