/*
 * Callbacks through which CarCertPresenter delivers parsed certificate data or an error message.
 */
package com.zalnonex.oemp.carmanage.cert;

import com.zalnonex.oemp.base.BaseView;

public interface CarCertView extends BaseView {
  void getInfoSuccess(CarCertBean carCertBean);

  void getInfoFailed(String msg);
}
