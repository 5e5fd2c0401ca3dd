/*
 * Fetches the in-progress inventory list from the same endpoint as the finished list; the
 * request's type field tells the two apart. The JSON is read once as BaseBean for its code. Code
 * 200 is parsed again as PropertyGoingListBean and shown, 406 is parsed as ErrorBean and its text
 * toasted, and other codes show nothing. Each callback is ignored once the view has detached.
 */
package com.zalnonex.oemp.myproprety.inventory;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.myproprety.details.ErrorBean;
import com.zalnonex.oemp.util.GsonUtils;

public class InventoryGoingPresenter extends BasePresenter<MyPropertyGoingListView> {
    public void getGoingList(InventoryInFo checkListInfo,boolean whetherMore) {
        DataModel.request(InventoryListModel.class).params(checkListInfo).execute(new DataCallback() {
            @Override
            public void onSuccess(String s) {
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean = GsonUtils.GsonToBean(s, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    PropertyGoingListBean rejectListBean = GsonUtils.GsonToBean(s, PropertyGoingListBean.class);
                    getView().showCheckList(rejectListBean,whetherMore);
                    String skip = rejectListBean.getData().getSkip();
                    // Any skip other than null or "no" goes to postAgentState, which in the going
                    // fragment opens a dialog that closes the screen.
                    if(null!=skip&&!"no".equals(skip))getView().postAgentState(skip);
                }
                if (406 == baseBean.getCode()) {
                    ErrorBean errorBean = GsonUtils.GsonToBean(s, ErrorBean.class);
                    getView().showToast(errorBean.getData());
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (isViewAttached()) getView().showToast(s);
            }

            @Override
            public void onError(Exception e) {
                if (isViewAttached()) getView().showToast(e.toString());
            }

            // Stops the list's loading indicators once the request ends, provided the view is
            // still attached.
            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
            }

        });
    }
}
