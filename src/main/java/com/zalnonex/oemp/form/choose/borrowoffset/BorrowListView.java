/*
 * Callback the presenter uses to deliver loaded borrow records to the screen.
 */
package com.zalnonex.oemp.form.choose.borrowoffset;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface BorrowListView extends BaseView {
    void showBorrowList(List<BorrowListBean.DataBean> data);
}
