/*
 * Loads and saves printer details for PrinterEditActivity through DataModel requests. Each request
 * parses the JSON reply with GsonUtils and passes it to the activity only when the reply code is
 * 200. Failures are shown as a toast, and errors are ignored. Every callback first checks that the
 * view is still attached, so a reply that arrives after the activity is gone is dropped.
 */
package com.zalnonex.oemp.webprinter.edit;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class PrinterEditPresenter extends BasePresenter<PrinterEditActivity> {


    public void getDetail(String printerId) {
        DataModel.request(PrinterDetailModel.class)
                .params(printerId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The guard keeps the callback from calling into an activity that has
                        // already detached.
                        if (!isViewAttached()) {
                            return;
                        }
                        PrinterDetailBean printerDetailBean = GsonUtils.GsonToBean(result, PrinterDetailBean.class);
                        // A reply with any other code is dropped without feedback, so the screen
                        // keeps its old data.
                        if (200 == printerDetailBean.getCode()) {
                            getView().showDetail(printerDetailBean);
                        }

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Network or server failures show the message from the callback as a
                        // toast. The code is not used.
                        getView().showToast(message);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Sends the whole PrinterEditInfo for the printer id. On a 200 reply, showEditSuccess triggers
     * a fresh getDetail.
     */
    public void editDetail(String id, PrinterEditInfo param) {
        DataModel.request(PrinterDetailEditModel.class)
                .params(id, param)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        PrinterEditBean printerEditBean = GsonUtils.GsonToBean(result, PrinterEditBean.class);
                        if (200 == printerEditBean.getCode()) {
                            getView().showEditSuccess(printerEditBean);
                        }

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(message);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
