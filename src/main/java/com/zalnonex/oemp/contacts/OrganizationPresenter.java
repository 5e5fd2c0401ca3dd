/*
 * Loads the top-level department list by requesting the id "all", sorts it by label with Chinese
 * collation, and hands it to OrganizationView.setContacts. A second method sends one request per
 * given department and delivers each child list to setContacts separately as it arrives, so the
 * view gets several calls in no fixed order. Each callback checks isViewAttached before touching
 * the view and shows failures and errors as a toast from ErrorInfo.
 */
package com.zalnonex.oemp.contacts;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.Department;
import com.zalnonex.oemp.bean.DepartmentBean;
import com.zalnonex.oemp.model.DepartmentListDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class OrganizationPresenter extends BasePresenter<OrganizationView> {

    /**
     * Sends a single request, and the view gets the whole sorted list in one setContacts call;
     * nothing is sent without an attached view.
     */
    public void getOrganization(){
        if (!isViewAttached()) return;
        DataModel.request(DepartmentListDataModel.class)
                .params("all")
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        DepartmentBean organizationBean = GsonUtils.GsonToBean(data, DepartmentBean.class);
                        sortOrganization(organizationBean);
                        getView().setContacts(organizationBean.getData());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) return;
                        getView().showToast(ErrorInfo.getError(code));
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) return;
                        getView().showToast(ErrorInfo.getError(e));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Each department triggers its own request, so N departments lead to up to N setContacts
     * calls, each holding only that department's children. A failed request shows a toast and
     * makes no call.
     */
    private void getSubOrganization(DepartmentBean organizationBean) {
        for (Department organization : organizationBean.getData()) {
            DataModel.request(DepartmentListDataModel.class)
                    .params(organization.getId())
                    .execute(new DataCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (!isViewAttached()) return;
                            DepartmentBean organizationBean = GsonUtils.GsonToBean(data, DepartmentBean.class);
                            sortOrganization(organizationBean);
                            getView().setContacts(organizationBean.getData());
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            if (!isViewAttached()) return;
                            getView().showToast(ErrorInfo.getError(code));
                        }

                        @Override
                        public void onError(Exception e) {
                            if (!isViewAttached()) return;
                            getView().showToast(ErrorInfo.getError(e));
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    /**
     * Sorts in place by label with a Locale.CHINA Collator, the same ordering
     * OrganizationGradePresenter uses.
     */
    private void sortOrganization(DepartmentBean organizationBean) {
        Collections.sort(organizationBean.getData(), new Comparator<Department>() {
            @Override
            public int compare(Department o1, Department o2) {
                return Collator.getInstance(Locale.CHINA).compare(o1.getLabel(), o2.getLabel());
            }
        });
    }
}
