/*
 * Presenter with no members of its own, typed to AlreadyPeopleView.
 */
package com.zalnonex.oemp.im.add;

import com.zalnonex.oemp.base.BasePresenter;

public class AlreadyPeoplePresenter extends BasePresenter<AlreadyPeopleView> {

}
