/*
 * Fetches the filter options and the matching form list through DataModel and hands the parsed
 * results to the attached view. Each reply is first read as a BaseBean and only parsed into its
 * full bean when the code is 200; replies with any other code are dropped without notice. Each
 * callback that touches the view first checks isViewAttached, so a detached view is left alone.
 */
package com.zalnonex.oemp.approve;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.FormFilterBean;
import com.zalnonex.oemp.bean.FormListBean;
import com.zalnonex.oemp.model.ApproveFilterConditionDataModel;
import com.zalnonex.oemp.model.ApproveFilterFormDataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class FormFilterPresenter extends BasePresenter<FormFilterView> {

    /**
     * Failures and errors are ignored here, so a failed request leaves the view unchanged.
     */
    public void getFilter(String module) {
        DataModel.request(ApproveFilterConditionDataModel.class).params(module)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        if (200 == GsonUtils.GsonToBean(result, BaseBean.class).getCode()) {
                            FormFilterBean filter = GsonUtils.GsonToBean(result, FormFilterBean.class);
                            getView().showFilter(filter.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * loadMore is passed to showList to choose between appending and replacing. A failure shows
     * the server's message as a toast, and onFinish stops the view's loading indicators.
     */
    public void getForm(FormFilterInfo info, final boolean loadMore) {
        DataModel.request(ApproveFilterFormDataModel.class).params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        if (200 == GsonUtils.GsonToBean(result, BaseBean.class).getCode()) {
                            FormListBean formData = GsonUtils.GsonToBean(result, FormListBean.class);
                            getView().showList(loadMore, formData.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        getView().showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        if (isViewAttached()) {
                            getView().finishLoad();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }
}
