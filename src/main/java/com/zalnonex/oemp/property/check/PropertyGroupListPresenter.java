/*
 * Bridges the group screen to the network models. getGroupCheckList fetches and parses the list.
 * addGroupCheck posts a new group and, on success, has the view reload. Every callback that
 * touches the view first checks isViewAttached, so responses arriving after the screen detaches
 * are dropped. Only a body code of 200 reaches the success path; other codes produce no view call.
 */
package com.zalnonex.oemp.property.check;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class PropertyGroupListPresenter extends BasePresenter<PropertyGroupListActivity>
{

    public void getGroupCheckList(final boolean isMore) {
        DataModel.request(PropertyGroupListModel.class).execute(new DataCallback()
        {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) return;
                PropertyGroupListBean bean = GsonUtils.GsonToBean(result, PropertyGroupListBean.class);
                // Success is decided by the code field of the parsed body.
                if (200 == bean.getCode()) {
                    List<PropertyGroupCheckBean> groupCheckBeans = bean.getData();
                    // isMore is passed through to the view unchanged.
                    getView().showGroupList(groupCheckBeans, isMore);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (!isViewAttached()) return;
                getView().showToast(error);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) return;
                getView().hideLoading();
            }
        });
    }

    public void addGroupCheck(PropertyGroupAddInfo info) {
        DataModel.request(PropertyGroupAddModel.class).params(info).execute(new DataCallback()
        {
            @Override
            public void onSuccess(String result) {
                // Logged before the attach check, so every create response is logged.
                Logger.e(result);
                if (!isViewAttached()) return;
                BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    // Nothing is inserted locally; showAddOk triggers a full reload so the list
                    // shows the server's copy.
                    getView().showAddOk();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (!isViewAttached()) return;
                getView().showToast(error);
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
