/*
 * Loads one page of handled approvals for ApprovalDoneFragment through ApproveListDataModel and
 * reports back through ApprovalDoneView. The getMore flag passes unchanged to showList, so the
 * view knows whether to append or replace. Each callback first checks that the view is still
 * attached.
 */
package com.zalnonex.oemp.approve.receive;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.FormListBean;
import com.zalnonex.oemp.model.ApproveListDataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ApprovalDonePresenter extends BasePresenter<ApprovalDoneView> {

    /**
     * getMore is final because the anonymous callback below reads it.
     */
    public void getData(final boolean getMore,int pageIndex){
        List<String> handler = new ArrayList<>();
        handler.add("all");
        // Fixed arguments: state "on", the page number as text, a one-entry handler list holding
        // "all", and the list kind "already", where ApprovalTodoPresenter passes "pre".
        DataModel.request(ApproveListDataModel.class).params("on",String.valueOf(pageIndex),handler,"already")
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String results) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The body is parsed twice: first as BaseBean to read the code, then, on
                        // 200, as FormListBean for the rows.
                        BaseBean baseBean = GsonUtils.GsonToBean(results,BaseBean.class);

                        // Only code 200 shows rows; onFinish stops the refresh indicators
                        // whatever the outcome.
                        if (200==baseBean.getCode()){

                            FormListBean bean = GsonUtils.GsonToBean(results,FormListBean.class);

                            getView().showList(getMore,bean.getData());

                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        // A failure shows the server's message as a toast.
                        getView().showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        if (isViewAttached()) {
                            getView().finishLoad();
                        }
                    }
                });
    }
}
