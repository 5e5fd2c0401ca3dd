/*
 * Loads the collected-address list and deletes single entries over the network for
 * AddressCollectionFragment. Each request goes through DataModel with the matching model class. In
 * each callback that uses the view, isViewAttached is checked first, so nothing is called on a
 * fragment that has gone. A reply is parsed twice: first as BaseBean to read the status code, and
 * only when that code is 200 again into the specific bean handed to the view.
 */
package com.zalnonex.oemp.carmanage.search.fragment;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.carmanage.search.collection.DeleteACollectionBean;
import com.zalnonex.oemp.carmanage.search.collection.DeleteCollectionModel;
import com.zalnonex.oemp.util.GsonUtils;

public class AddressCollectionPresenter extends BasePresenter<AddressCollectionFragment> {

    /**
     * Fetches the list for userId. Only code 200 reaches showList. Any other code leaves the
     * screen unchanged without a message.
     */
    public void showCollect(final String userId) {
        DataModel.request(CollectionAddressListModel.class)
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
                            CollectionListBean bean = GsonUtils.GsonToBean(json, CollectionListBean.class);
                           getView().showList(bean.getData());
                        }
                    }


                    // Request failures show the supplied message as a toast.
                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(msg);
                    }

                    // onError does nothing, so after an exception the view gets neither a list nor
                    // a message.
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

    /**
     * Deletes one collected entry by its id. On code 200 the parsed reply goes to
     * deleteCollection. The failure and error callbacks give the user no feedback.
     */
    public void deleteData(String id) {
        DataModel.request(DeleteCollectionModel.class)
                .params(id)
                .execute(new DataCallback() {

                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseBean gsonRst = GsonUtils.GsonToBean(json, BaseBean.class);
                        int code = gsonRst.getCode();
                        if (200 == code) {
                            DeleteACollectionBean bean = GsonUtils.GsonToBean(json, DeleteACollectionBean.class);
                            getView().deleteCollection(bean);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        if (!isViewAttached()) {
                            return;
                        }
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
