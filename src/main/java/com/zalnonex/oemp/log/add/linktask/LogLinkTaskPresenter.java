/*
 * Runs two independent requests for a LogLinkTaskView. postData sends a link-task query and hands
 * the parsed task list to the view, and getLogCreateDate fetches the log creation date. Each
 * success callback returns early if the view has detached. It then parses the reply as BaseBean to
 * read the code, and only on 200 parses it again into the specific bean.
 */
package com.zalnonex.oemp.log.add.linktask;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.log.add.LogCreateDateBean;
import com.zalnonex.oemp.log.add.LogCreateDateModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class LogLinkTaskPresenter extends BasePresenter<LogLinkTaskView> {

    //关联任务接口
    public void postData(LinkTaskBean linkTaskBean) {
        // Logs the full request body as JSON at error level before sending.
        Logger.e(GsonUtils.GsonToString(linkTaskBean));
        DataModel.request(LogLinkTaskModel.class)
                .params(linkTaskBean)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String respnose) {
                        // Callbacks can arrive after the view is gone, and getView would then have
                        // nothing to update.
                        if (!isViewAttached()) return;
                        // Any code other than 200 is dropped silently, and the view hears nothing.
                        if (GsonUtils.GsonToBean(respnose, BaseBean.class).getCode() == 200) {
                            // The list goes to the view as parsed, so it may be null or empty.
                            List<MyWorkTaskbean.DataBean> data = GsonUtils.GsonToBean(respnose, MyWorkTaskbean.class).getData();
                            getView().postdata(data);
                        }
                    }

                    // Errors, failures and finish are all ignored for this request, so the view
                    // shows no message when it fails.
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //获取日志创建时间
    public void getLogCreateDate() {
        DataModel.request(LogCreateDateModel.class)
                .params()
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;

                        if (GsonUtils.GsonToBean(result, BaseBean.class).getCode() == 200) {
                            LogCreateDateBean logCreateDateBean = GsonUtils.GsonToBean(result, LogCreateDateBean.class);
                            getView().getLogCreateDate(logCreateDateBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        // Shows the server's failure message as given, with no rewording.
                        getView().showToast(msg);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) return;
                        // String.valueOf(e) yields the exception's toString, its class name
                        // followed by the message.
                        getView().showToast(String.valueOf(e));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


}
