/*
 * Screen contract for showing a parsed page of routes, appended when loadMore is true.
 */
package com.zalnonex.oemp.carmanage.list;

import com.zalnonex.oemp.base.BaseView;

public interface CarManageListView extends BaseView {
    void showList(CarManageListBean bean, boolean loadMore);
}
