/*
 * Sends the list and read-message requests and passes the parsed results back to the attached
 * TaskView. Every callback that touches the view first checks isViewAttached, so nothing reaches a
 * detached view. A list response is parsed twice, first as BaseBean to read its code and then as
 * MessageListBean when that code is 200. The loadMore flag is carried through unchanged so the
 * view knows whether to append or replace.
 */
package com.zalnonex.oemp.message.task;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.MessageListBean;
import com.zalnonex.oemp.model.GetMessageListDataModel;
import com.zalnonex.oemp.model.ReadMessageDataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class TaskPresenter extends BasePresenter<TaskView> {

    /**
     * 获取列表
     *
     * @param loadMore 是否加载更多，即分页
     * @param page     页码
     */
    public void getData(final boolean loadMore, int page) {
        // Asks for the "task" message category at the given page number.
        DataModel.request(GetMessageListDataModel.class)
                .params("task", page)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                        int code = baseBean.getCode();
                        // Only code 200 reaches showList; any other code leaves the list as it
                        // was, and onFinish still stops the indicators.
                        if (200 == code) {
                            MessageListBean messageListBean = GsonUtils.GsonToBean(result, MessageListBean.class);
                            getView().showList(loadMore, messageListBean.getData());
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String result) {
                        if (!isViewAttached()) return;
                        // On failure the raw result text is shown to the user as a toast.
                        getView().showToast(result);
                    }

                    @Override
                    public void onFinish() {
                        // This also covers the non-200 case, where showList never runs to stop the
                        // indicators.
                        if (isViewAttached()) {
                            getView().finishLoad();
                        }
                    }
                });
    }

    /**
     * 标记消息为已读
     *
     * @param id 消息ID
     */
    public void readMessage(String id) {
        // The message id is the only request parameter, and none of these callbacks reports
        // anything back to the view.
        DataModel.request(ReadMessageDataModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        GsonUtils.GsonToBean(result, BaseBean.class).getCode();
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String result) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
