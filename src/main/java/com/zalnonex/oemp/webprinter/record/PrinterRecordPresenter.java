/*
 * Fetches one page of print records through PrinterRecordModel and hands the parsed list to the
 * attached PrinterRecordActivity. onSuccess parses the JSON into a PrinterRecordBean and passes
 * the list on only when the code is 200, with hasPage unchanged. A failure shows its message as a
 * toast, and responses that arrive after the view detaches are dropped.
 */
package com.zalnonex.oemp.webprinter.record;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class PrinterRecordPresenter extends BasePresenter<PrinterRecordActivity> {
    public void getPropertyType(int page, final boolean hasPage) {
        DataModel.request(PrinterRecordModel.class).params(page).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                // Checked before parsing, so a response for a closed screen is discarded without
                // parse work.
                if (!isViewAttached()) return;
                PrinterRecordBean recordBean = GsonUtils.GsonToBean(json, PrinterRecordBean.class);
                int code = recordBean.getCode();
                // Any other code produces no view call, and the list stays as it was.
                if (200 == code) {
                    getView().showRecordList(recordBean.getData().getList(),hasPage);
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
