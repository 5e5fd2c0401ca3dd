/*
 * Submits a property return request and reports the outcome to a PropertyApllyView. postData
 * passes the ReturnInFo to PropertyApllyModel. The JSON reply is first read as BaseBean for its
 * code, then read again as PropertyApllyBean on 200 or as ErrorBean on 406. Transport failures and
 * exceptions become toasts while the view is still attached.
 */
package com.zalnonex.oemp.myproprety.propertyreturn;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.myproprety.appointment.PropertyApllyBean;
import com.zalnonex.oemp.myproprety.appointment.PropertyApllyModel;
import com.zalnonex.oemp.myproprety.appointment.PropertyApllyView;
import com.zalnonex.oemp.myproprety.details.ErrorBean;
import com.zalnonex.oemp.util.GsonUtils;

/*******************************************************************************
 * 描述：物业归还申请的数据流向
 *******************************************************************************/
public class ReturnPresenter extends BasePresenter<PropertyApllyView> {
    public void postData(ReturnInFo einfo) {
        DataModel
                .request(PropertyApllyModel.class)
                .params(einfo)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Returning early keeps a reply that arrives after the screen has closed
                        // from touching a detached view.
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseBean bean = GsonUtils.GsonToBean(data, BaseBean.class);
                        if (200 == bean.getCode()) {
                            PropertyApllyBean propertyApllyBean = GsonUtils.GsonToBean(data, PropertyApllyBean.class);

                            getView().postPropertyApply(propertyApllyBean);
                        }
                        // This is checked separately from 200; any other code produces no callback
                        // and no message.
                        if (406 == bean.getCode()) {
                            ErrorBean bean1 = GsonUtils.GsonToBean(data, ErrorBean.class);
                            // The ErrorBean's data field carries the message text that is shown.
                            getView().showToast(bean1.getData());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (isViewAttached()) getView().showToast(error_msg);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Exceptions are shown as their toString text, which includes the class
                        // name.
                        if (isViewAttached()) getView().showToast(e.toString());

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
