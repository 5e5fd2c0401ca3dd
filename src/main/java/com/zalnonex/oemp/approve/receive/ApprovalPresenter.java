/*
 * Fetches the filter options for the approval screen through ApproveFilterConditionDataModel,
 * passing the given status straight to params, and hands them to ApprovalView.showFilter.
 */
package com.zalnonex.oemp.approve.receive;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.FormFilterBean;
import com.zalnonex.oemp.model.ApproveFilterConditionDataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class ApprovalPresenter extends BasePresenter<ApprovalView> {

    public void getFilter(String status){
        DataModel.request(ApproveFilterConditionDataModel.class).params(status)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String results) {
                        // Drops the result if the view went away before the response arrived.
                        if (!isViewAttached()) {
                            return;
                        }
                        // The code is read from a BaseBean parse first. Only on 200 is the body
                        // parsed again as FormFilterBean.
                        BaseBean baseBean = GsonUtils.GsonToBean(results,BaseBean.class);

                        if (200==baseBean.getCode()){

                            FormFilterBean bean = GsonUtils.GsonToBean(results,FormFilterBean.class);

                            getView().showFilter(bean.getData());

                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    // Errors, failures and finish take no action, so after an unsuccessful request
                    // showFilter is not called and the popup receives no filter.
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
