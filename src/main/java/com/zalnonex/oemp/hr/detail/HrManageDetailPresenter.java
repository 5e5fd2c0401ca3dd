/*
 * Loads the job-category titles and forwards the outcome to the attached HrManageDetailView.
 * getTitle starts a request through DataModel with HrManageDetailTitleModel. On success it parses
 * the JSON text with GsonUtils into an HrManageDetailTitleBean and passes it to getTitleSuccess;
 * on failure it passes the message to getTitleFailed. Each callback first checks isViewAttached
 * and returns early, so a view that has gone away is never touched. onFinish hides the loading
 * indicator.
 */
package com.zalnonex.oemp.hr.detail;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class HrManageDetailPresenter extends BasePresenter<HrManageDetailView> {
    public void getTitle(){
        DataModel.request(HrManageDetailTitleModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The whole response text is parsed into HrManageDetailTitleBean; the
                        // activity then reads its getData() list directly.
                        HrManageDetailTitleBean bean = GsonUtils.GsonToBean(data,HrManageDetailTitleBean.class);
                        getView().getTitleSuccess(bean);
                    }

                    @Override
                    public void onFailure(int stateCode, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only the message is passed on; the state code is not used.
                        getView().getTitleFailed(msg);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Dismisses the loading indicator through the view.
                        getView().dismissLoading();
                    }
                });
    }
}
