/*
 * Fetches the HR detail-search conditions and hands them to the attached HrManageDetailSearchView.
 * getSearchCon runs HrManageDetailSearchModel through DataModel. The callback parses a success
 * body into HrManagDetailSearchBean, or forwards the failure message.
 */
package com.zalnonex.oemp.hr.detail.search;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class HrManageDeailSearchPresenter extends BasePresenter<HrManageDetailSearchView> {



    public void getSearchCon() {
        DataModel
                .request(HrManageDetailSearchModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The reply can arrive after the view has detached, so both view-facing
                        // callbacks stop here rather than call getView.
                        if (!isViewAttached()) {
                            return;
                        }
                        // Gson maps the raw response string to the bean before the view sees it.
                        HrManagDetailSearchBean searchBean = GsonUtils.GsonToBean(result, HrManagDetailSearchBean.class);
                        getView().onConGetSuccess(searchBean);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onCOnGetFailed(errMsg);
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
