/*
 * Screen contract the presenter drives: receive list data, stop loading.
 */
package com.zalnonex.oemp.myproprety;

import com.zalnonex.oemp.base.BaseView;

public interface MyPropertyListView extends BaseView {
    void showList(MyPropertyListBean.DataBean data, boolean isMore);
    void hideLoading();
}
