/*
 * Loads one page of the unsent list for ApplyTodoView. The request matches the done presenter's
 * except that the last parameter is "pre". Only a code 200 response is parsed into FormListBean
 * and passed to showList. Failures show a toast, errors are ignored, and onFinish always stops the
 * indicators. Every callback first checks that the view is still attached.
 */
package com.zalnonex.oemp.approve.send;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.FormListBean;
import com.zalnonex.oemp.model.ApproveListDataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyTodoPresenter extends BasePresenter<ApplyTodoView> {

    /**
     * isLoadMore is not sent to the server; it is passed back so showList can choose between
     * appending and replacing.
     */
    public void getData(final boolean isLoadMore, int page) {
        List<String> type = new ArrayList<>();
        // The type list always has the single entry "all".
        type.add("all");
        DataModel.request(ApproveListDataModel.class).params("source", String.valueOf(page), type, "pre")
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Skips the update when the response arrives after the fragment has
                        // detached.
                        if (!isViewAttached())
                            return;

                        // Parsed twice: first for the code, then as the full list only on 200.
                        // Other codes leave the list unchanged; onFinish stops the indicators.
                        BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                        if (200 == baseBean.getCode()) {
                            FormListBean listBean = GsonUtils.GsonToBean(result, FormListBean.class);
                            getView().showList(isLoadMore, listBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Only the message is shown; onFinish still stops the indicators.
                        if (!isViewAttached()) return;
                        getView().showToast(msg);
                    }

                    @Override
                    public void onError(Exception ex) {

                    }

                    @Override
                    public void onFinish() {
                        // Runs for every outcome, so neither indicator is left spinning.
                        if (isViewAttached()) {
                            getView().finishLoad();
                        }
                    }
                });
    }
}
