/*
 * Callbacks the presenter uses to deliver a page of jobs and end the list's loading state.
 */
package com.zalnonex.oemp.personal.perfect.job;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.personal.perfect.joblevel.JobItemBean;

import java.util.List;

public interface JobView extends BaseView {
    void showJobs(List<JobItemBean> lists, boolean isloadmore);

    void showDone();
}
