/*
 * Loads one receipt's details and deletes one by id, turning each JSON response into a bean and
 * passing it to the attached view. Both methods go through DataModel.request with a model class
 * and the id. Only a response whose code is 200 reaches the view; other codes, errors and failures
 * end without any view call.
 */
package com.zalnonex.oemp.receipt.deatils;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.ReceiptDetailsBean;
import com.zalnonex.oemp.util.GsonUtils;

public class ReceiptDetailsPresenter extends BasePresenter<ReceiptDetailsView> {
    public void getData(String id){

        DataModel.request(ReceiptDetailsDataModel.class).params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The response can arrive after the screen has gone, so getView is used
                        // only once isViewAttached confirms a view is still there.
                        if (!isViewAttached()){
                            return;
                        }
                        ReceiptDetailsBean bean = GsonUtils.GsonToBean(result,ReceiptDetailsBean.class);
                        // A non-200 code is dropped silently, so the screen shows neither details
                        // nor its failure toast.
                        if (200 == bean.getCode()){

                            getView().showReceiptDeatils(bean);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()){
                            return;
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }


                });
    }
    public void deleteData(String id){
        DataModel.request(ReceiptDeleteDataModel.class).params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()){
                            return;
                        }
                        // The details screen finishes right after sending this request, so this
                        // result reaches showReceiptDelete only if a view is still attached when
                        // it arrives.
                        ReceiptDelete delete = GsonUtils.GsonToBean(result,ReceiptDelete.class);
                        if (200 == delete.getCode()){

                            getView().showReceiptDelete(delete);
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()){
                            return;
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }


                });
    }
}
