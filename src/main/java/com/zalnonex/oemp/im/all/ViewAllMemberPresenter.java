/*
 * Presenter with no members of its own, typed to ViewAllMemberView.
 */
package com.zalnonex.oemp.im.all;

import com.zalnonex.oemp.base.BasePresenter;

public class ViewAllMemberPresenter extends BasePresenter<ViewAllMemberView> {

}
