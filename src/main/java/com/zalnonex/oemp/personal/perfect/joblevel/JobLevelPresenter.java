/*
 * Fetches job levels for JobLevelActivity. getJobLevel hands the AskInfo to JobLevelModel and
 * routes each callback to the view, and every callback returns early when no view is attached. A
 * reply reaches showJobLevel only when its code is 200, and the request's page decides whether the
 * rows replace or extend the list.
 */
package com.zalnonex.oemp.personal.perfect.joblevel;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.personal.perfect.AskInfo;
import com.zalnonex.oemp.util.GsonUtils;

public class JobLevelPresenter extends BasePresenter<JobLevelActivity> {

    public void getJobLevel(final AskInfo info) {
        DataModel.request(JobLevelModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply can arrive after the activity has gone.
                if (!isViewAttached()) return;

                JobLevelBean bean = GsonUtils.GsonToBean(result, JobLevelBean.class);
                if (200 == bean.getCode()) {
                    // Page "1" means a fresh list that replaces the rows; any other page appends.
                    if (info.getPage().equals("1")) {
                        getView().showJobLevel(bean.getData().getData(), false);
                    } else {
                        getView().showJobLevel(bean.getData().getData(), true);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isViewAttached()) return;
                getView().showToast(message);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) return;
                // Ends the list's refresh and load-more indicators.
                getView().showDone();
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

}
