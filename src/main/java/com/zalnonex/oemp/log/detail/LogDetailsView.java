/*
 * Callbacks through which LogDetailsPresenter hands the parsed detail, revoke and revoke-check
 * replies to the screen.
 */
package com.zalnonex.oemp.log.detail;

import com.zalnonex.oemp.base.BaseView;

public interface LogDetailsView extends BaseView {

    void showLogDeatils(LogDetailsBean detailsBean);

    void getBackLog(BackLogBean backLogBean);

    void getIsBackLog(IsBackLogBean isBackLogBean);
}
