/*
 * Callbacks the presenter uses: showDone ends loading, and showJobLevel delivers a page, appended
 * when isLoadMore is true.
 */
package com.zalnonex.oemp.personal.perfect.joblevel;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface JobLevelView extends BaseView {
    void showDone();
    void showJobLevel(List<JobItemBean> list, boolean isLoadMore);
}
