/*
 * Callbacks the presenter uses to deliver a page of list data and to stop the list's loading
 * indicators.
 */
package com.zalnonex.oemp.property;

import com.zalnonex.oemp.base.BaseView;

public interface  PropertyListView extends BaseView {

    void showList(PropertyListStockBean.DataBean data,boolean loadMore);
    void hideLoading();

}
