/*
 * Loads the user's asset list and hands it to the attached MyPropertyListView. getMyPropertyList
 * sends info through DataModel. In each callback it checks isViewAttached before touching the
 * view, so a view detached mid-request is left alone. A 200 code passes the parsed data and the
 * isMore flag to showList. A 405 code shows the error text as a toast, and a failure shows the
 * response as a toast.
 */
package com.zalnonex.oemp.myproprety;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.myproprety.details.ErrorBean;
import com.zalnonex.oemp.util.GsonUtils;

public class MyPropertyListPresenter extends BasePresenter<MyPropertyListView> {

    public void getMyPropertyList(MyPropertyListInfo info, boolean isMore) { // 获取资产列表
        DataModel.request(AppointmentModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Parses the response once as BaseBean to read the code, then again as the
                        // typed bean only for a matching code.
                        BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                        if (200 == baseBean.getCode()) {
                            MyPropertyListBean.DataBean data = GsonUtils.GsonToBean(response, MyPropertyListBean.class).getData();
                            getView().showList(data,isMore);
                        }
                        // Codes other than 200 and 405 end here with no view update.
                        if (405 == baseBean.getCode()) {
                            ErrorBean bean = GsonUtils.GsonToBean(response, ErrorBean.class);
                            getView().showToast(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    // Hides the loading indicator when the request finishes, with the same
                    // attachment guard as the other callbacks.
                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                    }

                    @Override
                    public void onFailure(final int code, final String response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(response);
                    }
                });
    }
}
