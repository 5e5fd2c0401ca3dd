/*
 * Loads the HR summary and the per-day attendance figures for HrManageView. getHrManageAll fetches
 * the whole summary bean. getHrManageBottom fetches one day's counts and department lists and
 * writes them into a summary bean the caller already holds, so the view gets back that same
 * object. The callbacks that reach the view check first that a view is still attached. A reply
 * whose code is not 200 is reported as a failure.
 */
package com.zalnonex.oemp.hr.manage;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class HrManagePresenter extends BasePresenter<HrManageView> {
    public void getHrManageAll(){
        DataModel.request(HrManageGetAllModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                // The view check comes first here, so a reply that arrives after detach is dropped
                // before any parsing.
                if (!isViewAttached()) return;
                HrManageBean hrManageBean =  GsonUtils.GsonToBean(json,HrManageBean.class);
                // A refused summary (code other than 200) carries no data; it is a failure.
                if (hrManageBean.getCode() != 200) {
                    getView().getAllFailed(hrManageBean.getMsg());
                    return;
                }
                getView().getAllSuccess(hrManageBean);
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isViewAttached()) return;
                getView().getAllFailed(message);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getHrManageBottom(String date,final HrManageBean hmb){
        // The body is built by concatenation: a date of abc gives {"date":"abc"}, with the value
        // inserted exactly as passed.
        DataModel.request(HrManageGetBottomModel.class).params("{" +
                "\"date\":\"" + date + "\"}")
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        HrManageBottomBean hrManageBottomBean= GsonUtils.GsonToBean(json,HrManageBottomBean.class);
                        // A refused day (code other than 200) carries no data; it is a failure.
                        if (hrManageBottomBean.getCode() != 200) {
                            if (!isViewAttached()) return;
                            getView().getSomeDayFailed();
                            return;
                        }
                        // hmb.getData() must be non-null; the six values overwrite its fields in
                        // place, so the caller's own bean changes and is what getSomeDaySuccess
                        // receives.
                        hmb.getData().setTotalNumUsers(hrManageBottomBean.getData().getTotalNumUsers());
                        hmb.getData().setTotalNumNoAttendUsers(hrManageBottomBean.getData().getTotalNumNoAttendUsers());
                        hmb.getData().setTotalNumUserNeedAttend(hrManageBottomBean.getData().getTotalNumUserNeedAttend());
                        hmb.getData().setTotalUserAlreadyAttend(hrManageBottomBean.getData().getTotalUserAlreadyAttend());
                        hmb.getData().setDownPartArr(hrManageBottomBean.getData().getDownPartArr());
                        hmb.getData().setUpPartArr(hrManageBottomBean.getData().getUpPartArr());
                        // The attachment check comes only after copying, so hmb is updated even
                        // when no view is attached any more.
                        if (!isViewAttached()) return;
                        getView().getSomeDaySuccess(hmb);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) return;
                        getView().getSomeDayFailed();
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
