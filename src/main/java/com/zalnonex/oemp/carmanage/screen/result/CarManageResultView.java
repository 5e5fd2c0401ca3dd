/*
 * Lets the presenter hand a result page to the screen; isPagination is true for later pages and
 * false for a first or refreshed page.
 */
package com.zalnonex.oemp.carmanage.screen.result;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.carmanage.list.CarManageListBean;

public interface CarManageResultView extends BaseView {

    void showList(CarManageListBean carManageListBean, boolean isPagination);

}
