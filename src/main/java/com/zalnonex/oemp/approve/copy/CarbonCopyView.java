/*
 * These are the callbacks CarbonCopyPresenter makes on its screen. CarbonCopyActivity implements
 * them and keeps the page count they affect.
 */
package com.zalnonex.oemp.approve.copy;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface CarbonCopyView extends BaseView {

    /**
     * getMore true appends the rows; false replaces the list.
     */
    void showList(boolean getMore, List<CarbonCopyListBean.Data> list);

    /**
     * Stops the refresh and load-more indicators once a request has ended, whatever its outcome.
     */
    void finishLoad();
}
