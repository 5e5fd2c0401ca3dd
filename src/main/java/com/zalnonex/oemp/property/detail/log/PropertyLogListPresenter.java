/*
 * Fetches the change log for one property and hands it to the view. getPropertyLogList sends the
 * id through PropertyLogModel, and the callback parses the reply. Every callback returns early
 * once the view is detached, so a reply that arrives after the screen closes touches nothing.
 */
package com.zalnonex.oemp.property.detail.log;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class PropertyLogListPresenter extends BasePresenter<PropertyLogListView> {

    public void getPropertyLogList(String id) {
        DataModel.request(PropertyLogModel.class).params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        // The reply is parsed twice: first as BaseBean only to read the status
                        // code, then as PropertyLogBean for the list. A success reply with any
                        // other code shows nothing.
                        BaseBean bean = GsonUtils.GsonToBean(response, BaseBean.class);
                        if (200 == bean.getCode()) {
                            List<DataBean> data = GsonUtils.GsonToBean(response, PropertyLogBean.class).getData();
                            getView().showLogList(data);

                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) return;
                        getView().showToast(message);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) return;

                    }
                });
    }

}
