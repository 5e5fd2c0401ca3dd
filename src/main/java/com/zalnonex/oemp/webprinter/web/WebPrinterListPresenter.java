/*
 * Loads the printer list and checks one printer's online state, passing results to
 * WebPrinterListActivity. Each callback with a body returns early once the view is detached. Only
 * replies with code 200 reach showList or showOnline, and failures appear as toasts.
 * getPrinterList's onFinish calls hiding to end the pull-to-refresh.
 */
package com.zalnonex.oemp.webprinter.web;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.webprinter.PrinterIsOnLineModel;
import com.zalnonex.oemp.webprinter.PrinterListBean;
import com.zalnonex.oemp.webprinter.PrinterListModel;
import com.zalnonex.oemp.webprinter.PrinterOnLineBean;

public class WebPrinterListPresenter extends BasePresenter<WebPrinterListActivity> {

    public void getPrinterList() {
        DataModel.request(PrinterListModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) return;
                PrinterListBean result = GsonUtils.GsonToBean(data, PrinterListBean.class);
                // Replies with any other code are dropped without feedback to the user.
                if (200 == result.getCode()) {
                    getView().showList(result.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
                getView().showToast(msg);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) return;
                // Ends the list's refresh animation once the request is finished.
                getView().hiding();
            }
        });
    }

    public void checkOnline(String printerId) {
        // The printer id alone is sent as the request params.
        DataModel.request(PrinterIsOnLineModel.class).params(printerId).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) return;
                PrinterOnLineBean result = GsonUtils.GsonToBean(data, PrinterOnLineBean.class);
                // showOnline then decides from the reply's data field whether to continue.
                if (200 == result.getCode()) {
                    getView().showOnline(result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
                getView().showToast(msg);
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
