/*
 * Requests the read and unread users of one notification and hands them to the attached
 * ReadDetailView. The response string is parsed twice: first as BaseBean to check the code, then
 * as ReaderBean for the data. The four view callbacks run in a fixed order: read count, read
 * users, unread count, unread users.
 */
package com.zalnonex.oemp.message.notification;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.ReaderBean;
import com.zalnonex.oemp.model.ReaderDetailGetReaderDataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class ReadDetailPresenter extends BasePresenter<ReadDetailView> {

    /**
     * 获取阅读详情
     *
     * @param messageId 通知ID
     */
    public void getReader(String messageId) {
        DataModel.request(ReaderDetailGetReaderDataModel.class)
                .params(messageId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The response can arrive after the screen has gone, so nothing is parsed
                        // or shown unless a view is still attached.
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                        int code = baseBean.getCode();
                        // Any code other than 200 produces no view call, so the counts and grids
                        // keep whatever they showed before.
                        if (200 == code) {
                            ReaderBean readerBean = GsonUtils.GsonToBean(result, ReaderBean.class);
                            getView().showReadCount(readerBean.getData().getRead().getCounts());
                            getView().showReader(readerBean.getData().getRead().getUsers());
                            getView().showUnReadCount(readerBean.getData().getUnRead().getCounts());
                            getView().showUnReader(readerBean.getData().getUnRead().getUsers());
                        }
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
