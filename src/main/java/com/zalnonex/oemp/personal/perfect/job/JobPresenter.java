/*
 * Requests one page of jobs for an AskInfo and hands the parsed rows to the attached JobActivity.
 * Page "1" replaces the list and any other page appends. Replies whose code is not 200 show
 * nothing, failures show their message as a toast, and exceptions are ignored. onFinish ends the
 * list's loading state. Every callback first checks that the view is still attached.
 */
package com.zalnonex.oemp.personal.perfect.job;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.personal.perfect.AskInfo;
import com.zalnonex.oemp.personal.perfect.joblevel.JobLevelBean;
import com.zalnonex.oemp.util.GsonUtils;

public class JobPresenter extends BasePresenter<JobActivity> {

    public void getJobs(AskInfo info) {
        DataModel.request(JobModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached())
                    return;
                JobLevelBean bean = GsonUtils.GsonToBean(result, JobLevelBean.class);
                if (200 == bean.getCode()) {
                    // The page is read from info when the reply arrives, not when the request was
                    // sent, because the activity reuses one AskInfo.
                    if (info.getPage().equals("1"))
                        getView().showJobs(bean.getData().getData(), false);
                    else
                        getView().showJobs(bean.getData().getData(), true);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached())
                    return;
                getView().showToast(msg);
            }

            @Override
            public void onError(Exception e) {}

            @Override
            public void onFinish() {
                if (!isViewAttached())
                    return;
                getView().showDone();
            }
        });
    }
}
