package com.zalnonex.oemp.approve.receive;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.FormListBean;

import java.util.List;

public interface ApprovalDoneView extends BaseView {

    /**
     * getMore true appends the rows; false replaces the list.
     */
    void showList(boolean getMore,List<FormListBean.Data> list);

    /**
     * Stops the refresh and load-more indicators once a request has ended, whatever its outcome.
     */
    void finishLoad();
}
