/*
 * View contract for the already-chosen screen, adding nothing to BaseView.
 */
package com.zalnonex.oemp.im.share.creategroup;

import com.zalnonex.oemp.base.BaseView;

public interface AlreadyView extends BaseView {
}
