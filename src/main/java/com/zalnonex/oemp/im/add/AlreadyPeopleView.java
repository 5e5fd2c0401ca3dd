/*
 * View interface adding nothing to BaseView, used by AlreadyPeoplePresenter.
 */
package com.zalnonex.oemp.im.add;

import com.zalnonex.oemp.base.BaseView;

public interface AlreadyPeopleView extends BaseView {
}
