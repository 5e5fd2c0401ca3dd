/*
 * Loads the data for the group-creation screen and hands it to a CreateGroupView. getData sends
 * three separate requests with the same params for the department route, the department list and
 * the member list; their callbacks may arrive in any order, and each one updates its own part of
 * the view. Departments are sorted by label with Chinese collation, and members get a pinyin key
 * before they are sorted. getAllDeepUsers and getSubdirectoryDeepUsers send the same deep-user
 * request but deliver to different view methods. Every callback checks that the view is still
 * attached, and failures show a toast built by ErrorInfo.
 */
package com.zalnonex.oemp.im.share.creategroup;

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

public class CreateGroupPresenter extends BasePresenter<CreateGroupView> {

    public void getData(String data) {
        // Only getData checks attachment before sending; the deep-user methods always send and
        // check only in their callbacks.
        if (!isViewAttached()) {
            return;
        }
        // The route request gives the department path for the current params and is passed to
        // showRoute unchanged.
        DataModel.request(DepartmentRouteDataModel.class)
                .params(data)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        DepartmentRouteBean route = GsonUtils.GsonToBean(data, DepartmentRouteBean.class);
                        getView().showRoute(route);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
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

        // Sent right away without waiting for the route response, so the three results can reach
        // the view in any order.
        DataModel.request(DepartmentListDataModel.class)
                .params(data)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        DepartmentBean department = GsonUtils.GsonToBean(data, DepartmentBean.class);
                        // Sorts in place before handing over, so the view receives departments
                        // already ordered by label.
                        sortOrganization(department);
                        getView().setOrganizationList(department);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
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

        DataModel.request(GetCarbonCopyUserListDataModel.class)
                .params(data)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        UsersBean users = GsonUtils.GsonToBean(data, UsersBean.class);
                        // Pinyin is filled in first, so every user carries a pinyin value when the
                        // sort runs.
                        addPinyin(users);
                        Collections.sort(users.getData(), new NameComparator());
                        getView().setMemberList(users);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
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
     * Sorts the department list in place by label using Locale.CHINA collation, getting a collator
     * inside each comparison.
     */
    private void sortOrganization(DepartmentBean department) {
        Collections.sort(department.getData(), new Comparator<Department>() {
            @Override
            public int compare(Department o1, Department o2) {
                Comparator<Object> cmp = Collator.getInstance(Locale.CHINA);
                return cmp.compare(o1.getLabel(), o2.getLabel());
            }
        });
    }

    /**
     * Stores a pinyin key on each user, with syllables separated by spaces. Any result that is
     * empty or whose first character is not an uppercase A to Z, such as one starting with a digit
     * or a lowercase letter, is stored as "#".
     */
    private void addPinyin(UsersBean bean) {
        for (User user : bean.getData()) {
            String pinyin = Pinyin.toPinyin(user.getName(), " ");
            if (pinyin.isEmpty() || !"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0, 1))) {
                pinyin = "#";
            }
            user.setPinyin(pinyin);
        }
    }

    /**
     * Delivers the deep user list as returned, with no pinyin and no sorting, to setDeepUserList.
     */
    public void getAllDeepUsers(String data) {
        DataModel.request(GetAllDeepUserListDataModel.class)
                .params(data)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        UsersBean users = GsonUtils.GsonToBean(data, UsersBean.class);
                        getView().setDeepUserList(users.getData());
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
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
     * Sends the same request as getAllDeepUsers but gives the result to checkSubdirectory, passing
     * remove through unchanged so the view decides whether to add or drop these users.
     */
    public void getSubdirectoryDeepUsers(String data, boolean remove) {
        DataModel.request(GetAllDeepUserListDataModel.class)
                .params(data)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        UsersBean users = GsonUtils.GsonToBean(data, UsersBean.class);
                        getView().checkSubdirectory(users.getData(), remove);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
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
