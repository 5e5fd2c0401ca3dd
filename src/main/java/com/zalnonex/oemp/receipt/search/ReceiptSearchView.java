/*
 * Screen callbacks that the search presenter uses to show a result list, a no-results panel, or a
 * prompt panel.
 */
package com.zalnonex.oemp.receipt.search;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.ReceiptSearchBean;

import java.util.List;

public interface ReceiptSearchView extends BaseView {
    void showNoResultView();
    void showList(List<ReceiptSearchBean.DataBean> data, String keyword);
    void showResultView();
    void showPrepareView();
}
