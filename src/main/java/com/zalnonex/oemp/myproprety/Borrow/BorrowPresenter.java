/*
 * Sends a borrow request for a property and reports the outcome to the attached PropertyApllyView.
 * postData hands the BorrowInFo to DataModel with PropertyApllyModel as the request type. The
 * callback reads the response's status code to choose between passing a parsed PropertyApllyBean
 * to the view and toasting a message. Every view call is guarded by isViewAttached, so a response
 * that arrives after the screen is gone is dropped.
 */
package com.zalnonex.oemp.myproprety.Borrow;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.myproprety.appointment.PropertyApllyBean;
import com.zalnonex.oemp.myproprety.appointment.PropertyApllyModel;
import com.zalnonex.oemp.myproprety.appointment.PropertyApllyView;
import com.zalnonex.oemp.myproprety.details.ErrorBean;
import com.zalnonex.oemp.util.GsonUtils;

public class BorrowPresenter extends BasePresenter<PropertyApllyView> {

    public void postData(BorrowInFo borrowInFo) {
        DataModel.request(PropertyApllyModel.class)
                 .params(borrowInFo)
                 .execute(new DataCallback() {
                     @Override
                     public void onSuccess(String data) {
                         if (!isViewAttached()) {
                             return;
                         }
                         // The body is parsed twice: first as BaseBean only to read the code, then
                         // as the bean that matches that code. A code other than 200 or 406 gets
                         // no view call at all.
                         BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                         if (200 == baseBean.getCode()) {
                             PropertyApllyBean propertyApllyBean = GsonUtils.GsonToBean(data, PropertyApllyBean.class);
                             getView().postPropertyApply(propertyApllyBean);
                         }
                         if (406 == baseBean.getCode()) {
                             // the server sends the error message in the data field
                             ErrorBean errorBean = GsonUtils.GsonToBean(data, ErrorBean.class);
                             getView().showToast(errorBean.getData());
                         }
                     }

                     @Override
                     public void onFailure(int code, String msg) {
                         if (isViewAttached()) getView().showToast(msg);
                     }

                     @Override
                     public void onError(Exception e) {
                         if (isViewAttached()) getView().showToast(e.toString());
                     }

                     @Override
                     public void onFinish() {

                     }
                 });
    }

}
