/*
 * Screen callbacks used by LogAddPresenter: success after posting, the fetched start date, and the
 * response to server code 405.
 */
package com.zalnonex.oemp.log.add;

import com.zalnonex.oemp.base.BaseView;

public interface LogAddView extends BaseView {

    void postAdd();

    void getLogCreateDate(LogCreateDateBean logCreateDateBean);

    void showDeteleTost ();
}
