/*
 * Contract through which the log result screen receives a page of rows and the load-more flag.
 */
package com.zalnonex.oemp.log.result;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.log.LogListInnerBean;

import java.util.List;

public interface LogListFilterResultView extends BaseView {

    void showList(List<LogListInnerBean> list, boolean isLoadMore);
}
