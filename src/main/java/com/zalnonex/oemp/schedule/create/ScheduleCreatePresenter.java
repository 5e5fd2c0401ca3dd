/*
 * Sends schedule create and update requests for ScheduleCreateView. Each method serialises its
 * bean to JSON with Gson, passes it as the only argument to the matching model, and maps the reply
 * to one success or one failure callback on the view. A 200 code in the reply body counts as
 * success; a non-200 code, an exception or an HTTP failure each count as failure.
 */
package com.zalnonex.oemp.schedule.create;

import com.google.gson.Gson;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

/**
 * 日历创建Presenter
 */
public class ScheduleCreatePresenter extends BasePresenter<ScheduleCreateView> {
    /**
     * 日历创建
     */
    public void scheduleCreate(ScheduleCreatePutBean carlenderCreateIn) {
        // ScheduleCreateModel posts this JSON string as the request body.
        DataModel.request(ScheduleCreateModel.class)
                .params(new Gson().toJson(carlenderCreateIn))
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if (!isViewAttached()) return;
                        // Success means the reply's code is 200.
                        if (GsonUtils.GsonToBean(s, BaseBean.class).getCode() != 200) {
                            getView().onCreateFailed();
                            // The raw reply is logged on both branches.
                            Logger.d(s);
                        } else {
                            Logger.d(s);
                            // On success the same reply is parsed again into the fuller
                            // ScheduleCreateGetBean that the view receives.
                            ScheduleCreateGetBean bean = GsonUtils.GsonToBean(s,ScheduleCreateGetBean.class);
                            getView().onCreateSucess(bean);
                        }

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Exception e) {
                        getView().onCreateFailed();
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        getView().onCreateFailed();
                    }

                });
    }

    /**
     * 日历更新
     */
    public void scheduleUpdate(ScheduleUpdateBean carlenderCreateIn) {
        // Update follows the same flow but posts through ScheduleUpdateModel and hands the view no
        // reply data, only success or failure.
        DataModel.request(ScheduleUpdateModel.class)
                .params(new Gson().toJson(carlenderCreateIn))
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if (!isViewAttached()) return;
                        // Uses the same code test as create.
                        if (GsonUtils.GsonToBean(s, BaseBean.class).getCode() != 200) {
                            getView().onUpdateFailed();
                        } else {
                            getView().onUpdateSuccess();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Exception e) {
                        getView().onUpdateFailed();
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        getView().onUpdateFailed();
                    }
                });
    }
}
