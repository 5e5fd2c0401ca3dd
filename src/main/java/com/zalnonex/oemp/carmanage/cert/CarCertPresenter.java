/*
 * Requests certificate data for a licence plate through CarCertModel and reports to the attached
 * CarCertView. A successful body is parsed into CarCertBean, while server failures and exceptions
 * both reach getInfoFailed with a message.
 */
package com.zalnonex.oemp.carmanage.cert;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class CarCertPresenter extends BasePresenter<CarCertView> {
  public void getCertInfo(String licensePlateNumber) {
    DataModel.request(CarCertModel.class).params(licensePlateNumber).execute(new DataCallback() {
      @Override public void onSuccess(String data) {
        // Each callback skips delivery if the view was detached before the response arrived.
        if (!isViewAttached()) return;
        CarCertBean certBean = GsonUtils.GsonToBean(data, CarCertBean.class);
        getView().getInfoSuccess(certBean);
      }

      @Override public void onFailure(int code, String errorMessage) {
        if (!isViewAttached()) return;
        getView().getInfoFailed(errorMessage);
      }

      // The finish callback is not passed to the view.
      @Override public void onError(Exception e) {
        if (!isViewAttached()) return;
        getView().getInfoFailed(e.getMessage());
      }

      @Override public void onFinish() {

      }
    });
  }
}
