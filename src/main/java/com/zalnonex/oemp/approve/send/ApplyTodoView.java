package com.zalnonex.oemp.approve.send;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.FormListBean;

import java.util.List;

/**
 * Receives one page of items, either appended or replacing the list.
 */
public interface ApplyTodoView extends BaseView {
    void showList(boolean isLoadMore, List<FormListBean.Data> data);

    /**
     * Stops the refresh and load-more indicators once a request has ended, whatever its outcome.
     */
    void finishLoad();
}
