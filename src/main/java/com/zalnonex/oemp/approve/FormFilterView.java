package com.zalnonex.oemp.approve;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.FormListBean;

import java.util.List;

public interface FormFilterView extends BaseView {
    void showFilter(FormFilter filter);

    /**
     * The flag is true for load-more and appends; false replaces the list.
     */
    void showList(boolean refresh, List<FormListBean.Data> list);

    /**
     * Stops the refresh and load-more indicators once a request has ended, whatever its outcome.
     */
    void finishLoad();
}
