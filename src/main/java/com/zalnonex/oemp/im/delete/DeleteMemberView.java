/*
 * View contract for the delete-member screen, adding nothing to BaseView.
 */
package com.zalnonex.oemp.im.delete;

import com.zalnonex.oemp.base.BaseView;

public interface DeleteMemberView extends BaseView {
}
