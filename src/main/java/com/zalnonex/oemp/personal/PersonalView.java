/*
 * Callbacks PersonalPresenter uses to deliver a loaded profile and the completion-prompt state.
 */
package com.zalnonex.oemp.personal;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.SingleUserBean;

public interface PersonalView extends BaseView {

    void showInfo(SingleUserBean userBean);

    void showPerfect(boolean isShow);
    void showPerfectWebDone(PerfectWebDoneBean bean);
}
