/*
 * Fetches the address history for AddressHistoryFragment and passes the entries to its showList.
 * The JSON reply is first read as BaseBean for its status code and is parsed into HistoryListBean
 * only when that code is 200. onSuccess and onFailure check isViewAttached first, so a detached
 * fragment is left alone. A failure shows its message as a toast, while onError reports nothing.
 */
package com.zalnonex.oemp.carmanage.search.fragment;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class AddressHistoryPresenter extends BasePresenter<AddressHistoryFragment> {

    public void showList(final String userId) {
        DataModel.request(HistoryAddressListModel.class)
                .params(userId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseBean gsonRst = GsonUtils.GsonToBean(json, BaseBean.class);
                        int code = gsonRst.getCode();
                        if (200 == code) {
                            HistoryListBean bean = GsonUtils.GsonToBean(json, HistoryListBean.class);
                           getView().showList(bean.getData());
                        }
                    }


                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(msg);
                    }

                    @Override
                    public void onError(Exception ex) {

                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                });
    }

}
