/*
 * Loads and deletes a schedule on behalf of a ScheduleDetailView and turns each outcome into a
 * single view callback. Both methods build the JSON body {"schedulePlanId": id} and run it through
 * the matching model obtained from DataModel. Every callback first checks that the view is still
 * attached and drops the result otherwise. A reply code other than 200, onFailure and onError all
 * lead to the same failure callback; onFinish does nothing.
 */
package com.zalnonex.oemp.schedule.detail;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class ScheduleDetailPresenter extends BasePresenter<ScheduleDetailView> {

    /**
     * 获取日程详情
     * @param scheduleId
     */
    public void getScheduleDetail(String scheduleId){
        // The id is placed into the JSON text as given; for example "42" becomes
        // {"schedulePlanId":"42"}.
        DataModel.request(ScheduleDetailGetModel.class)
                .params("{\"schedulePlanId\":\"" + scheduleId + "\"}")
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Replies that arrive after the view has detached are dropped, so getView
                        // is only called while a view is attached.
                        if (!isViewAttached()) {
                            return;
                        }
                        // A reply counts as success only if its code is 200; otherwise the view
                        // gets the failure callback.
                        if(GsonUtils.GsonToBean(result, BaseBean.class).getCode() != 200){
                            getView().onScheduleGetFailde();
                            return;
                        }
                        // The reply is parsed twice: once as BaseBean for the code, then as the
                        // full ScheduleDetailBean.
                        ScheduleDetailBean detailBean = GsonUtils.GsonToBean(result, ScheduleDetailBean.class);
                        getView().onScheduleGetSuccess(detailBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Transport failures and exceptions reach the view the same way as a
                        // non-200 code, so it cannot tell them apart.
                        getView().onScheduleGetFailde();
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onScheduleGetFailde();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 删除日程
     * @param scheduleId
     */
    public void scheduleDelete(String scheduleId){
        DataModel.request(ScheduleDetailDeleteModel.class)
                .params("{\"schedulePlanId\":\"" + scheduleId + "\"}")
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Without code 200 in the reply, the failure callback reaches the view.
                        if(GsonUtils.GsonToBean(result, BaseBean.class).getCode() != 200){
                            getView().onScheduleDeleteFiled();
                            return;
                        }
                        // The success callback carries no data; the view decides how to refresh.
                        getView().onScheduleDeleteSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onScheduleDeleteFiled();
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onScheduleDeleteFiled();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
