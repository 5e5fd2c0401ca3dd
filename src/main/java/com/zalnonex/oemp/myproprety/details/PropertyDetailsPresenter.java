/*
 * Runs the property-detail requests and turns each reply into calls on the attached
 * PropertyDetailsView. Each method picks a model through DataModel.request, passes its arguments
 * through params and runs execute with a DataCallback. onSuccess reads the numeric code from the
 * JSON and calls the view only for the codes it checks; any other code gets no response. Every
 * callback returns early once the view is detached, except onError, which does nothing.
 */
package com.zalnonex.oemp.myproprety.details;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.property.detail.detail.NoteBean;
import com.zalnonex.oemp.util.GsonUtils;

public class PropertyDetailsPresenter extends BasePresenter<PropertyDetailsView> {
    /**
     * 获取详情数据
     */
    public void getPropertyDetails(String taskId) {
        DataModel.request(PropertyDetailsModel.class).params(taskId).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                // The screen can be detached while the request is in flight, so getView is only
                // reached after this check.
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                // After the code is read, the same JSON is parsed again into the typed bean. 200
                // shows the details, 405 shows ErrorBean's text as a toast, and 512 shows the
                // suspension note.
                if (200 == (baseBean.getCode())) {
                    PropertyDetailsBean.DataBean dataBean = GsonUtils.GsonToBean(data, PropertyDetailsBean.class).getData();
                    getView().showDetails(dataBean);

                }
                if (405 == (baseBean.getCode())) {
                    ErrorBean errorBean = GsonUtils.GsonToBean(data, ErrorBean.class);
                    getView().showToast(errorBean.getData());
                }
                if (512 == baseBean.getCode()) { //挂起
                    NoteBean noteBean = GsonUtils.GsonToBean(data, NoteBean.class);
                    getView().showNote(noteBean.getData());
                }
            }

            // Exceptions on this path produce no message for the user.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String msg) {
                // Only msg reaches the user, as a toast; the numeric code is not shown.
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return;
                }
            }
        });
    }
    /**
     * 获取按钮权限
     */
    public void getPropertyPower(String id,String type) {
        // The reply is parsed straight into PropertyPower, which carries its own code, and only a
        // 200 reaches showPropertyPower.
        DataModel.request(PropertyPowerModel.class).params(id,type).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                PropertyPower propertyPower = GsonUtils.GsonToBean(data, PropertyPower.class);
                if (200 == (propertyPower.getCode())) {
                    getView().showPropertyPower(propertyPower);
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return;
                }
            }
        });
    }

    /**
     * 审批,拒绝,终止状态请求
     */
    public void getPropertyAppove(ApproveInFo appove) {
        // Posts the approval payload through ApproveModel. On 200 the whole BaseBean goes to
        // showOption, and other codes get no response.
        DataModel.request(ApproveModel.class).params(appove).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                if (200 == (baseBean.getCode())) {
                    getView().showOption(baseBean);
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return;
                }
            }
        });
    }
    /**
     * 获取用户的 不同角色的详情数据
     */
    public void getDiffDetails(String taskId,String userId) {
        // Handles codes the same way as getPropertyDetails, but the details come from the
        // DiffPowerModel path built from taskId and userId.
        DataModel.request(DiffPowerModel.class).params(taskId,userId).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                if (200 == (baseBean.getCode())) {
                    PropertyDetailsBean.DataBean dataBean = GsonUtils.GsonToBean(data, PropertyDetailsBean.class).getData();
                    getView().showDetails(dataBean);

                }
                if (405 == (baseBean.getCode())) {
                    ErrorBean errorBean = GsonUtils.GsonToBean(data, ErrorBean.class);
                    getView().showToast(errorBean.getData());
                }
                if (512 == baseBean.getCode()) { //挂起
                    NoteBean noteBean = GsonUtils.GsonToBean(data, NoteBean.class);
                    getView().showNote(noteBean.getData());
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return;
                }
            }
        });
    }
}
