/*
 * Runs the two server calls shared by approval detail screens, urging an approval and fetching
 * finance pay types, and hands the results to the attached BaseApproveDetailView. Each callback
 * returns early when the view is detached, because the response may arrive after the screen is
 * gone.
 */
package com.zalnonex.oemp.base;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.form.FinancePayType;
import com.zalnonex.oemp.model.FinanceGetPayTypeDataModel;
import com.zalnonex.oemp.model.UrgeDataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class BaseApproveDetailPresenter extends BasePresenter<BaseApproveDetailView> {

    public void urge(String approvalId,String content){
        DataModel.request(UrgeDataModel.class)
                .params(approvalId,content)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String string) {
                        if (!isViewAttached()){
                            return;
                        }
                        BaseBean baseBean = GsonUtils.GsonToBean(string,BaseBean.class);
                        int code = baseBean.getCode();
                        // Only code 200 counts as success. Any other code inside a successful
                        // response is ignored without feedback.
                        if (200 == code){
                            getView().showToast("催办成功");
                            getView().urgeSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()){
                            return;
                        }
                        // Code 406 shows the server message in an alert dialog; any other failure
                        // code shows it as a toast.
                        if (406 == code){
                            getView().showUrgeAlert(msg);
                        } else {
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void getPayType(){
        DataModel.request(FinanceGetPayTypeDataModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String string) {
                        if (!isViewAttached()){
                            return;
                        }
                        CommonBean commonBean = GsonUtils.GsonToBean(string,CommonBean.class);
                        if (200 == commonBean.getCode()){
                            // data is parsed as a JSON array through a TypeToken so the generic
                            // element type is kept. A non-200 code shows nothing.
                            List<FinancePayType> types = GsonUtils.GsonToBean(commonBean.getData(),new TypeToken<List<FinancePayType>>(){});
                            getView().showPayType(types);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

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
