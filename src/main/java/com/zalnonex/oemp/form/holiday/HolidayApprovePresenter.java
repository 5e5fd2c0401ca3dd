/*
 * Loads a leave request for approval and lets its requester resubmit it. getData fetches the form,
 * copies its fields into the shared info object, pushes the bean to the view, then decides which
 * action buttons to show. reapply sends that same info back and, on success, reloads through
 * getData using the stored application id. reapply therefore relies on an earlier successful
 * getData having filled info. Callbacks that touch the view return early once it is detached.
 */
package com.zalnonex.oemp.form.holiday;

import com.zalnonex.oemp.base.BaseApprovePresenter;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.HolidayApproveInfoBean;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.model.HolidayFormInfoDataModel;
import com.zalnonex.oemp.model.HolidayReapplyDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

public class HolidayApprovePresenter extends BaseApprovePresenter<HolidayApproveView> {

    /**
     * Reused across loads: it is filled by getData and sent by reapply. Its carbon-copy list is
     * never filled in this class.
     */
    private HolidayFormInfo info = new HolidayFormInfo();

    /**
     * 获取页面数据
     */
    public void getData(String id) {
        DataModel.request(HolidayFormInfoDataModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        // The body is parsed once as BaseBean just to read the code, and again as
                        // the full bean only on 200. Other codes end here with no message to the
                        // view.
                        BaseBean bean = GsonUtils.GsonToBean(response, BaseBean.class);
                        if (200 == bean.getCode()) {
                            HolidayApproveInfoBean holidayInfo = GsonUtils.GsonToBean(response, HolidayApproveInfoBean.class);

                            info.setHoliday(holidayInfo.getData().getHoliday().getId());//假期ID
                            info.setStartAtDate(holidayInfo.getData().getStartAtDate());//开始时间
                            info.setStartAtNoon(holidayInfo.getData().getStartAtNoon());
                            info.setStartAtTime(holidayInfo.getData().getStartAtTime());
                            info.setEndAtDate(holidayInfo.getData().getEndAtDate());//结束时间
                            info.setEndAtNoon(holidayInfo.getData().getEndAtNoon());
                            info.setEndAtTime(holidayInfo.getData().getEndAtTime());
                            info.setDurationTimes(holidayInfo.getData().getDurationTimes());//时长
                            info.setAttachments(holidayInfo.getData().getAttachmentsFileName());//附件
                            info.setRequestContent(holidayInfo.getData().getRequestContent());//说明
                            info.setApplicationId(holidayInfo.getData().getId());//申请单ID

                            // The agent id is written only when an agent exists. A later load
                            // without an agent keeps the id from the earlier load, because info is
                            // reused.
                            if (holidayInfo.getData().getAgentUser() != null)
                                info.setAgentUserId(holidayInfo.getData().getAgentUser().getId());//代理人ID

                            getView().showData(holidayInfo);

                            // Defaults to an empty string, so the equals checks below run on a
                            // non-null value.
                            String userId = SPUtils.getInstance("personal").getString("userId", "");

                            // Only the first unapproved node is checked before the break. With
                            // nodes [approved, unapproved A, unapproved B] and current user B, no
                            // approve button is shown.
                            if ("审批中".equals(holidayInfo.getData().getState())) {
                                // 只看第一个未审批的节点是否轮到当前用户
                                for (Workflow flow : holidayInfo.getData().getWorkflow()) {
                                    if ("未审批".equals(flow.getState())) {
                                        if (userId.equals(flow.getApprover()))
                                            getView().showApprove();
                                        break;
                                    }
                                }
                            }

                            // A revoked or rejected request offers resubmission only to its own
                            // requester.
                            if ("已撤销".equals(holidayInfo.getData().getState()) || "已驳回".equals(holidayInfo.getData().getState())) {
                                if (userId.equals(holidayInfo.getData().getRequesterUserId()))
                                    getView().showReapply();
                            }

                            // showState is called last, after any approve or reapply buttons, with
                            // the state and the requester id.
                            getView().showState(holidayInfo.getData().getState(), holidayInfo.getData().getRequesterUserId());
                        }
                    }

                    // Exceptions are ignored, so a failed load leaves the view unchanged and shows
                    // nothing.
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        getView().showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 重新发起
     */
    public void reapply() {
        DataModel.request(HolidayReapplyDataModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        BaseBean bean = GsonUtils.GsonToBean(response, BaseBean.class);
                        // On success the buttons are hidden, then the same application is reloaded
                        // so the view shows its new state. Other codes are turned into a toast
                        // through ErrorInfo.
                        if (200 == bean.getCode()) {
                            getView().hideAllButton();
                            getData(info.getApplicationId());
                        } else {
                            getView().showToast(ErrorInfo.getError(bean.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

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
