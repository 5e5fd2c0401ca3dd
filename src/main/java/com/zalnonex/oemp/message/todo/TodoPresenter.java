package com.zalnonex.oemp.message.todo;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.MessageListBean;
import com.zalnonex.oemp.model.GetMessageListDataModel;
import com.zalnonex.oemp.model.ReadMessageDataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class TodoPresenter extends BasePresenter<TodoView> {
    /**
     * loadMore passes unchanged to showList so the view can choose between appending and
     * replacing; page is sent with the "backlog" key.
     */
    public void getData(final boolean loadMore, int page) {
        DataModel.request(GetMessageListDataModel.class)
                .params("backlog", page)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        // The response is parsed twice: first as BaseBean for the status code,
                        // then, only when that code is 200, as MessageListBean. Any other code
                        // leaves the view unchanged.
                        if (200 == GsonUtils.GsonToBean(response, BaseBean.class).getCode()) {
                            MessageListBean bean = GsonUtils.GsonToBean(response, MessageListBean.class);
                            getView().showList(loadMore, bean.getData());
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        // Only code 0 shows the no-network state; other failure codes are ignored.
                        if (code == 0) {
                            getView().showNoNet(true);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Sends the message id to the read request; none of its callbacks update the view, so the
     * caller shows the read state itself.
     */
    public void readMessage(String messageId) {
        DataModel.request(ReadMessageDataModel.class)
                .params(messageId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        GsonUtils.GsonToBean(response, BaseBean.class).getCode();
                    }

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
}
