/*
 * Empty presenter bound to DeleteMemberView, created and returned by the activity.
 */
package com.zalnonex.oemp.im.delete;

import com.zalnonex.oemp.base.BasePresenter;

public class DeleteMemberPresenter extends BasePresenter<DeleteMemberView> {
}
