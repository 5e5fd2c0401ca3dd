/*
 * Fetches three kinds of HR data for the people list: a management detail, person reminders and
 * attendance reminders. Each method serializes its request bean to JSON, passes that string as the
 * request model's only argument through DataModel, and parses the JSON reply into a bean that goes
 * to the attached HrPeopleListView. Success and failure handlers first check that the view is
 * still attached. All three requests report failure through the same getListFailed, and each
 * onFinish hides the loading indicator.
 */
package com.zalnonex.oemp.hr.content;

import android.text.TextUtils;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.hr.content.bean.HrAttendanceRemindBean;
import com.zalnonex.oemp.hr.content.bean.HrManageDetailBean;
import com.zalnonex.oemp.hr.content.bean.HrPersonRemindBean;
import com.zalnonex.oemp.hr.content.model.HrAttendanceRemindGetModel;
import com.zalnonex.oemp.hr.content.model.HrAttendanceRemindSpicalGetModel;
import com.zalnonex.oemp.hr.content.model.HrManageDetailGetModel;
import com.zalnonex.oemp.hr.content.model.HrPersonRemindGetModel;
import com.zalnonex.oemp.hr.detail.HrManageDetailGetBean;
import com.zalnonex.oemp.hr.remind.attendance.HrAttendanceRemindGetBean;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class HrPeopleListPresenter extends BasePresenter<HrPeopleListView> {
    /**
     * The JSON string becomes args[0] of HrManageDetailGetModel, which posts it to the management
     * detail URL.
     */
    public void getHrDetailContent(HrManageDetailGetBean bean) {
        DataModel.request(HrManageDetailGetModel.class)
                .params(GsonUtils.GsonToString(bean))
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The reply can arrive after the view has detached; returning here keeps
                        // it from updating a screen that is gone.
                        if (!isViewAttached()) return;
                        HrManageDetailBean hrManageDetailBean = GsonUtils
                                .GsonToBean(data, HrManageDetailBean.class);
                        getView().onDetailGetSuccess(hrManageDetailBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        // Only the server message is passed on; the code is dropped.
                        getView().getListFailed(msg);
                    }

                    // Exceptions are swallowed here, so nothing reaches the view beyond what
                    // onFinish does.
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        getView().dismissLoading();
                    }
                });
    }

    /**
     * Reuses HrManageDetailGetBean as the request body, but posts it to the person reminder list
     * URL through HrPersonRemindGetModel.
     */
    public void getPersonRemindContent(HrManageDetailGetBean bean) {
        DataModel.request(HrPersonRemindGetModel.class)
                .params(GsonUtils.GsonToString(bean))
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        HrPersonRemindBean hrPersonRemindBean = GsonUtils
                                .GsonToBean(data, HrPersonRemindBean.class);
                        getView().onPersonRemindGetSuccess(hrPersonRemindBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        getView().getListFailed(msg);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        getView().dismissLoading();
                    }
                });
    }

    public void getAttenRemindContent(HrAttendanceRemindGetBean bean) {
        // Logs the outgoing JSON at debug level; the bean is serialized again for the request
        // below.
        Logger.d(GsonUtils.GsonToString(bean));
        // TextUtils.isEmpty counts null as empty. A typeDetail of null or "" selects the special
        // model, while any other value such as "late" selects the regular attendance model. Both
        // replies parse into HrAttendanceRemindBean.
        DataModel.request(TextUtils.isEmpty(bean.getTypeDetail()) ? HrAttendanceRemindSpicalGetModel.class : HrAttendanceRemindGetModel.class)
                .params(GsonUtils.GsonToString(bean))
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        HrAttendanceRemindBean hrAttendanceRemindBean = GsonUtils
                                .GsonToBean(data, HrAttendanceRemindBean.class);
                        getView().onAttenRemindGetSuccess(hrAttendanceRemindBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        getView().getListFailed(msg);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        getView().dismissLoading();
                    }
                });
    }
}
