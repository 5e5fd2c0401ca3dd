/*
 * Connects AddressSearchActivity to the collection endpoints with four requests. Two load the
 * collected list and differ only in whether the result goes to showList or showOneList; one adds
 * an entry, and one deletes an entry by id. Each success handler first drops the response if the
 * view has detached. It then reads the response as BaseBean to check for code 200, and only then
 * parses it again as the specific bean; any other code makes no view call. Failure messages are
 * shown as toasts for the list and add requests.
 */
package com.zalnonex.oemp.carmanage.search.collection;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.carmanage.search.AddressSearchActivity;
import com.zalnonex.oemp.carmanage.search.fragment.CollectionAddressListModel;
import com.zalnonex.oemp.carmanage.search.fragment.CollectionListBean;
import com.zalnonex.oemp.util.GsonUtils;

/**
 * 地址收藏加Mvp
 */
public class AddressCollectPresenter extends BasePresenter<AddressSearchActivity> {
    /**
     * 展示收藏列表
     */
    public void showCollect(String data) {
        // The data string goes unchanged to CollectionAddressListModel as its only parameter, and
        // the parsed list is handed to showList.
        DataModel.request(CollectionAddressListModel.class).params(data).execute(new DataCallback() {
            @Override
            public void onSuccess(String responses) {
                if (!isViewAttached()) return;
                // Parsing twice lets the code check the common status field before relying on the
                // shape of the data. A response code other than 200 produces nothing on screen.
                BaseBean baseBean = GsonUtils.GsonToBean(responses, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    CollectionListBean bean = GsonUtils.GsonToBean(responses, CollectionListBean.class);
                    getView().showList(bean.getData());
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int statusCode, String msg) {
                // This guard is needed because the reply may arrive after the activity is gone.
                if (!isViewAttached()) return;
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) return;
            }
        });
    }

    /**
     * 展示收藏列表
     */
    public void showOneCollect(String data) {
        // Same request as showCollect. Only the receiving view method differs, so the screen can
        // treat this result separately.
        DataModel.request(CollectionAddressListModel.class).params(data).execute(new DataCallback() {
            @Override
            public void onSuccess(String responses) {
                if (!isViewAttached()) return;
                BaseBean baseBean = GsonUtils.GsonToBean(responses, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    CollectionListBean bean = GsonUtils.GsonToBean(responses, CollectionListBean.class);
                    getView().showOneList(bean.getData());
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int statusCode, String msg) {
                if (!isViewAttached()) return;
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) return;
            }
        });
    }

    /**
     * 添加收藏
     */
    public void addCollection(AddCollectionInFo info) {
        // AddCollectionModel serializes the info object to JSON, and the server's parsed reply is
        // passed to addCollection.
        DataModel.request(AddCollectionModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String responses) {
                if (!isViewAttached()) return;
                BaseBean baseBean = GsonUtils.GsonToBean(responses, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    AddCollectionBean bean = GsonUtils.GsonToBean(responses, AddCollectionBean.class);
                    getView().addCollection(bean);
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int statusCode, String msg) {
                if (!isViewAttached()) return;
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) return;
            }
        });
    }

    /**
     * 删除一条收藏
     */
    public void deleteData(String id) {
        // The id becomes the last path segment of the delete URL. On code 200 the reply is passed
        // to deleteCollection, while failures and errors make no view call.
        DataModel.request(DeleteCollectionModel.class).params(id).execute(new DataCallback() {
            @Override
            public void onSuccess(String responses) {
                if (!isViewAttached()) return;
                BaseBean baseBean = GsonUtils.GsonToBean(responses, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    DeleteACollectionBean bean = GsonUtils.GsonToBean(responses, DeleteACollectionBean.class);
                    getView().deleteCollection(bean);
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) return;
            }

            @Override
            public void onFinish() {
            }
        });
    }




}
