/*
 * Loads the asset list for one check tab: the request object is sent through
 * PropertyCheckDetailListModel, and the JSON reply is parsed into PropertyCheckDetailListBean.
 * Only a reply with code 200 reaches the view, first as the list and then, when the reply's skip
 * value is neither null nor "no", as an agent-state notice. The success and failure callbacks
 * return early once the view is detached.
 */
package com.zalnonex.oemp.property.check.detail;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class FragmentPresenter extends BasePresenter<FragmentView> {
    public void getList(PropertyCheckDetailInfo param) {

        DataModel.request(PropertyCheckDetailListModel.class)
                .params(param)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }

                        PropertyCheckDetailListBean listBean = GsonUtils.GsonToBean(data, PropertyCheckDetailListBean.class);
                        if (200 == listBean.getCode()) {
                            getView().showList(listBean.getData().getData());
                            String skip = listBean.getData().getSkip();
                            // Example: a skip of "no" or a missing skip shows no notice; any other
                            // value is handed to postAgentState unchanged.
                            if (skip != null && !"no".equals(skip)) {
                                getView().postAgentState(skip);
                            }

                        }

                    }

                    // Network or server failures surface only as a toast with the returned
                    // message.
                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });

    }
}
