/*
 * Loads the data for the people-picking screen and hands it to AddPeopleView. getData fires three
 * independent requests with the same parameter: the department route, the department list and the
 * user list. Their callbacks may therefore reach the view in any order. Department lists are
 * sorted by label with Chinese collation, and user lists get a pinyin key before being sorted with
 * NameComparator. Two further requests fetch every user under a department, one for display and
 * one for checkSubdirectory. Every callback returns early once the view has detached, and failures
 * become a toast through ErrorInfo.
 */
package com.zalnonex.oemp.im.add;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.Department;
import com.zalnonex.oemp.bean.DepartmentBean;
import com.zalnonex.oemp.bean.DepartmentRouteBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.UsersBean;
import com.zalnonex.oemp.contacts.NameComparator;
import com.zalnonex.oemp.model.DepartmentListDataModel;
import com.zalnonex.oemp.model.DepartmentRouteDataModel;
import com.zalnonex.oemp.model.GetAllDeepUserListDataModel;
import com.zalnonex.oemp.model.GetCarbonCopyUserListDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class AddPeoplePresenter extends BasePresenter<AddPeopleView> {

    /**
     * 获取通讯录列表
     */
    public void getData(String str) {
        // Only getData checks attachment before sending; the other two request methods send
        // regardless and check only in their callbacks.
        if (!isViewAttached()) {
            return;
        }
        //请求组织架构
        DataModel.request(DepartmentRouteDataModel.class).params(str).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                // Each callback repeats this check, so no result is pushed to a view that detached
                // while the request was running.
                if (!isViewAttached()) {
                    return;
                }
                DepartmentRouteBean bean = GsonUtils.GsonToBean(json, DepartmentRouteBean.class);
                getView().showRoute(bean);

            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (!isViewAttached()) {
                    return;
                }
                // The server message is ignored; the text shown comes from ErrorInfo's mapping of
                // the error code.
                getView().showToast(ErrorInfo.getError(errorCode));
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(ErrorInfo.getError(e));
            }

            @Override
            public void onFinish() {

            }
        });

        DataModel.request(DepartmentListDataModel.class).params(str).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                DepartmentBean bean = GsonUtils.GsonToBean(json, DepartmentBean.class);
                // Sorted in place before the view receives the bean.
                sortOrganization(bean);
                getView().setOrganizationList(bean);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(ErrorInfo.getError(errorCode));
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(ErrorInfo.getError(e));
            }

            @Override
            public void onFinish() {

            }
        });

        //请求人员名单
        DataModel.request(GetCarbonCopyUserListDataModel.class).params(str).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                UsersBean bean = GsonUtils.GsonToBean(json, UsersBean.class);
                // Pinyin is filled in first, the list is then sorted in place, and only the sorted
                // bean goes to the view.
                addPinyin(bean);
                NameComparator comparator = new NameComparator();
                Collections.sort(bean.getData(), comparator);
                getView().setMemberList(bean);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(ErrorInfo.getError(errorCode));
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(ErrorInfo.getError(e));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Orders departments by label with a Chinese-locale Collator; a Collator is fetched afresh for
     * every comparison.
     */
    private void sortOrganization(DepartmentBean bean) {
        Collections.sort(bean.getData(), new Comparator<Department>() {
            @Override
            public int compare(Department o1, Department o2) {
                return Collator.getInstance(Locale.CHINA).compare(o1.getLabel(), o2.getLabel());
            }
        });
    }

    private void addPinyin(UsersBean bean) {
        for (User user : bean.getData()){
            // Pinyin syllables are joined with single spaces.
            String pinyin = Pinyin.toPinyin(user.getName(), " ");
            // Keeps the pinyin only when its first character is an uppercase letter A to Z; a
            // pinyin starting with '7' or 'a', for example, is replaced by "#".
            if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0,1))) {
                user.setPinyin(pinyin);
            } else {
                user.setPinyin("#");
            }
        }
    }

    /**
     * 获取部门下所有人员
     */
    public void getAllDeepUsers(String str) {
        // Results go to setDeepUserList as received, without pinyin or sorting.
        DataModel.request(GetAllDeepUserListDataModel.class).params(str).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                UsersBean bean = GsonUtils.GsonToBean(json, UsersBean.class);
                getView().setDeepUserList(bean.getData());
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(ErrorInfo.getError(errorCode));
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(ErrorInfo.getError(e));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取部门以及子部门人员
     */
    public void getSubdirectoryDeepUsers(String str, boolean isCheck) {
        // Sends the same request as getAllDeepUsers; isCheck is not used here and is handed back
        // unchanged with the users to checkSubdirectory.
        DataModel.request(GetAllDeepUserListDataModel.class).params(str).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                UsersBean bean = GsonUtils.GsonToBean(json, UsersBean.class);
                getView().checkSubdirectory(bean.getData(), isCheck);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(ErrorInfo.getError(errorCode));
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(ErrorInfo.getError(e));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
