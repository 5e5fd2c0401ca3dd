/*
 * Loads the filter conditions for the state the activity passes in and hands them to
 * ApplyView.showFilter. Only a response whose code is 200 is parsed a second time as
 * FormFilterBean and shown. Any other code, a failure or an error is ignored, so the popup keeps
 * whatever conditions it already had.
 */
package com.zalnonex.oemp.approve.send;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.FormFilterBean;
import com.zalnonex.oemp.model.ApproveFilterConditionDataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class ApplyPresenter extends BasePresenter<ApplyView> {

    public void getFilter(final String state)
    {
        DataModel.request(ApproveFilterConditionDataModel.class)
                .params(state)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Returns if the activity detached before the response arrived.
                        if (!isViewAttached())
                            return;

                        // The first parse reads only the status code, and the full FormFilterBean
                        // is parsed only when the code is 200.
                        BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                        if (200 == baseBean.getCode())
                        {
                            FormFilterBean filterBean = GsonUtils.GsonToBean(result, FormFilterBean.class);
                            getView().showFilter(filterBean.getData());
                        }
                    }
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onError(Exception ex) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
