/*
 * View interface adding nothing to BaseView, implemented by ViewAllMemberActivity.
 */
package com.zalnonex.oemp.im.all;

import com.zalnonex.oemp.base.BaseView;

public interface ViewAllMemberView extends BaseView {
}
