/*
 * Drives the interview screen's three server calls: loading interview details by id, submitting an
 * opinion, and fetching an enumeration by name. Each call goes through DataModel.request with a
 * model class and parameters. Its DataCallback parses the returned JSON string with GsonUtils and
 * reports to HrInterviewView. Failure responses reach the view through onNetFailed or, for the
 * enum call, a toast.
 */
package com.zalnonex.oemp.hr.interview;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.personal.perfect.AskEnumInfo;
import com.zalnonex.oemp.personal.perfect.EnumBean;
import com.zalnonex.oemp.personal.perfect.GetEnumModel;
import com.zalnonex.oemp.util.GsonUtils;

public class HrInterviewPresenter extends BasePresenter<HrInterviewView> {

    public void getInterviewInfo(String id){
        DataModel.request(HrInterviewInfoModel.class).params(id).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                // Responses can arrive after the view has detached, so this guard drops the result
                // instead of calling getView on a screen that is gone.
                if (!isViewAttached()) return;
                HrInterviewInfoBean bean = GsonUtils.GsonToBean(data, HrInterviewInfoBean.class);
                getView().onInfoGetSuccess(bean);

            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
                getView().onNetFailed(msg);

            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) return;
                getView().onNetFailed(e.getMessage());

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the opinion bean serialized to a JSON string. userCode is not sent; it is only handed
     * back to the view on success, and the response body is ignored.
     */
    public void doCommit(HrInterviewIdeaBean bean, String userCode){
        DataModel.request(HrInterviewIdeaModel.class)
                .params(GsonUtils.GsonToString(bean))
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        getView().onCommitSuccess(userCode);

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        getView().onNetFailed(msg);

                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) return;
                        getView().onNetFailed(e.getMessage());

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    public void getEnum(String fullName) {
        // The request names the enumeration by fullName with relevance id "all". On success the
        // view is told only when the parsed body reports code 200, so any other code reaches the
        // view as nothing at all.
        AskEnumInfo info = new AskEnumInfo();
        info.setRelevanceId("all");
        info.setName(fullName);
        DataModel.request(GetEnumModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) return;
                EnumBean bean= GsonUtils.GsonToBean(data,EnumBean.class);
                if (200 == bean.getCode()){
                    getView().onPriodSuccess(bean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showToast(msg);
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
