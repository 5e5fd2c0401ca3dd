/*
 * Runs a people search through the data model and passes the parsed reply to the attached view. An
 * empty user list or a non-200 code shows the no-result view, and a non-empty list is shown as
 * results. An exception becomes a toast. The success and error callbacks first return if the view
 * has detached; the failure and finish callbacks do nothing.
 */
package com.zalnonex.oemp.choose.search;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.SearchBean;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

public class ChoosePeopleSearchPresenter extends BasePresenter<ChoosePeopleSearchView> {


    public void getData(String content) {
        DataModel.request(ChoosePeopleSearchDataModel.class).params(content).execute(new DataCallback() {
            @Override
            public void onSuccess(final String result) {
                if (!isViewAttached()) {
                    return;
                }
                SearchBean bean = GsonUtils.GsonToBean(result, SearchBean.class);
                // Only code 200 marks a usable reply; any other code is handled like an empty
                // search.
                if (200 == bean.getCode()) {
                    if (bean.getData().getUsers().size() == 0) {
                        getView().showNoResultView();
                        getView().goneUserItem();
                    } else {
                        getView().showResultView(bean.getData().getUsers());
                    }
                } else {
                    getView().showNoResultView();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(ErrorInfo.getError(e));
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
