/*
 * Runs the list request and the online-check request and passes the results to the attached
 * activity. Each callback first checks that the view is still attached. Only a response with code
 * 200 reaches the view; other codes leave it unchanged, and failures show their message as a
 * toast.
 */
package com.zalnonex.oemp.webprinter;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class PrinterListPresenter extends BasePresenter<PrinterListActivity> {

    public void getPrinterList() {
        DataModel.request(PrinterListModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {return;}
                PrinterListBean bean = GsonUtils.GsonToBean(json, PrinterListBean.class);
                if (200 == bean.getCode()) {
                    getView().showList(bean.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {return;}
                getView().showToast(msg);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {return;}
                // Stops the list's refresh indicator once the load has finished.
                getView().hiding();

            }
        });
    }

    public void checkOnline(String id) {
        // The printer id is passed through params and becomes the last segment of the online-check
        // URL in execute.
        DataModel.request(PrinterIsOnLineModel.class).params(id).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {return;}
                PrinterOnLineBean bean = GsonUtils.GsonToBean(json, PrinterOnLineBean.class);
                // The whole bean goes to showOnline, which decides what to do from its "online"
                // value.
                if (200 == bean.getCode()) {
                    getView().showOnline(bean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {return;}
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
