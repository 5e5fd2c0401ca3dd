/*
 * Loads one department level for OrganizationGradeView by sending three independent requests with
 * the same department id: the breadcrumb route, the child departments and the members. The
 * department list is sorted by label with Chinese collation. Each member gets a pinyin field, and
 * the list is then sorted with NameComparator before delivery. Both lists carry the caller's
 * timestamp back so the view can drop results of superseded requests, while the route goes back
 * untagged. Every callback first checks isViewAttached, since a response can arrive after the view
 * has gone, and failures or errors become a toast text from ErrorInfo.
 */
package com.zalnonex.oemp.contacts;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.Department;
import com.zalnonex.oemp.bean.DepartmentBean;
import com.zalnonex.oemp.bean.DepartmentRouteBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.UsersBean;
import com.zalnonex.oemp.model.DepartmentListDataModel;
import com.zalnonex.oemp.model.DepartmentMemberListDataModel;
import com.zalnonex.oemp.model.DepartmentRouteDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class OrganizationGradePresenter extends BasePresenter<OrganizationGradeView> {


    /**
     * Starts the three requests without waiting on one another, so their callbacks may arrive in
     * any order; the view matches them up by timestamp. Nothing is sent when no view is attached.
     */
    public void getData(final String id, final long timestamp) {
        if (!isViewAttached()) return;
        DataModel.request(DepartmentRouteDataModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        DepartmentRouteBean routeList = GsonUtils.GsonToBean(data, DepartmentRouteBean.class);
                        getView().showRoute(routeList);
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
        DataModel.request(DepartmentListDataModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        DepartmentBean organizationList = GsonUtils.GsonToBean(data, DepartmentBean.class);
                        sortOrganization(organizationList);
                        getView().setOrganizationList(organizationList, timestamp);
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

        DataModel.request(DepartmentMemberListDataModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        UsersBean memberList = GsonUtils.GsonToBean(data, UsersBean.class);
                        // Pinyin is set on every member before the sort, so the list the view
                        // receives already carries it.
                        addPinyin(memberList);
                        NameComparator comparator = new NameComparator();
                        Collections.sort(memberList.getData(), comparator);
                        getView().setMemberList(memberList, timestamp);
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
     * Sorts child departments in place by label with a Collator for Locale.CHINA, so the order
     * follows that locale's collation rules rather than raw char values.
     */
    private void sortOrganization(DepartmentBean organizationBean) {
        Collections.sort(organizationBean.getData(), new Comparator<Department>() {
            @Override
            public int compare(Department o1, Department o2) {
                return Collator.getInstance(Locale.CHINA).compare(o1.getLabel(), o2.getLabel());
            }
        });
    }

    /**
     * Stores each user's name converted with a space between syllables. Any result whose first
     * character is not an uppercase A-Z becomes "#", for example one starting with a digit or a
     * lowercase letter. An empty result also becomes "#".
     */
    private void addPinyin(UsersBean memberBean) {

        for (User user : memberBean.getData()) {
            String pinyin = Pinyin.toPinyin(user.getName(), " ");
            pinyin = !pinyin.isEmpty() && "ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0, 1)) ? pinyin : "#";
            user.setPinyin(pinyin);
        }
    }
}
