/*
 * Runs a receipt search for a keyword and turns the response into view calls. postData wraps the
 * keyword in a ReceiptSearchInfo and sends it through ReceiptSearchDataModel. On success it first
 * reads only the status code, and it parses the full ReceiptSearchBean only when the code is 200.
 * A non-empty data list goes to showList, and an empty one to showNoResultView. Other codes,
 * failures and errors leave the view unchanged.
 */
package com.zalnonex.oemp.receipt.search;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.ReceiptSearchBean;
import com.zalnonex.oemp.util.GsonUtils;

public class ReceiptSearchPresenter extends BasePresenter<ReceiptSearchView> {
    public void postData(final String keyWord) {

        ReceiptSearchInfo info = new ReceiptSearchInfo();
        info.setText(keyWord);

        DataModel.request(ReceiptSearchDataModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The response can arrive after the view has detached, and getView would
                        // then have nothing to update.
                        if (!isViewAttached()) {
                            return;
                        }

                        // The response is parsed twice: this pass only reads the code, so a
                        // response with an error code is never mapped onto the full result type.
                        BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                        if (200 == baseBean.getCode()) {

                            ReceiptSearchBean objectJson = GsonUtils.GsonToBean(response, ReceiptSearchBean.class);

                            if (objectJson.getData().size() > 0) {
                                getView().showList(objectJson.getData(), keyWord);

                            } else {
                                getView().showNoResultView();

                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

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
