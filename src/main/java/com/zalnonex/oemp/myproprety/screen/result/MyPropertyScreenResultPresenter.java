/*
 * getResultList sends the request through MyPropertyScreenResultModel and routes the reply back to
 * the activity. On success it parses the JSON and, only for code 200, passes the data on with the
 * caller's isMore. A failure shows error_msg as a toast, and onFinish stops the spinners. Each
 * callback first checks that a view is still attached, since a reply can arrive after the screen
 * is gone.
 */
package com.zalnonex.oemp.myproprety.screen.result;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class MyPropertyScreenResultPresenter extends BasePresenter<MyPropertyScreenResultActivity> {
    public void getResultList(MyPropertyScreenInfo info,final boolean isMore){
        DataModel.request(MyPropertyScreenResultModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached())
                            return;

                        MyPropertyScreenResultBean bean = GsonUtils.GsonToBean(result,MyPropertyScreenResultBean.class);

                        if (bean.getCode() == 200){
                            // isMore is passed through unchanged, so the view decides whether to
                            // append or replace. Codes other than 200 show nothing.
                            getView().showResultList(bean.getData(),isMore);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (!isViewAttached())
                            return;

                        getView().showToast(error_msg);
                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached())
                            return;

                        // onFinish is where the refresh and load-more spinners get stopped.
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }
}
