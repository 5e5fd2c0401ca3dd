/*
 * Loads the data for the people chooser and hands it to the attached view. getData fires three
 * independent requests with the same params, for the department route, the department list and the
 * user list, and each result reaches the view in whatever order it arrives. Departments are sorted
 * by label with Chinese locale collation; users get a pinyin key and are then sorted with
 * NameComparator. getAllDeepUsers and getSubdirectoryDeepUsers call the same deep user endpoint,
 * one to fill a list and one to check or clear subordinates; every callback returns early once the
 * view detaches, and failures become a toast from ErrorInfo.
 */
package com.zalnonex.oemp.form.choose.people;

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

public class MultipleChoosePeoplePresenter extends BasePresenter<MultipleChoosePeopleView> {

    /**
     * 获取部门路由、部门列表和人员列表
     *
     * @param params 参数
     */
    public void getData(String params) {
        // Only getData checks attachment before sending; each callback checks again because the
        // view can detach while a request is pending.
        if (!isViewAttached()) {
            return;
        }
        DataModel.request(DepartmentRouteDataModel.class).params(params).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                DepartmentRouteBean bean = GsonUtils.GsonToBean(data, DepartmentRouteBean.class);

                // The route goes to the view as parsed, with no sorting.
                getView().showRoute(bean);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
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

        DataModel.request(DepartmentListDataModel.class).params(params).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                DepartmentBean bean = GsonUtils.GsonToBean(data, DepartmentBean.class);
                // Sorted in place before the view receives the bean.
                sortOrganization(bean);
                getView().setOrganizationList(bean);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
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

        DataModel.request(GetCarbonCopyUserListDataModel.class).params(params).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                UsersBean user = GsonUtils.GsonToBean(data, UsersBean.class);
                // Pinyin keys are set on every user before the sort runs.
                addPinyin(user);
                NameComparator comparator = new NameComparator();
                Collections.sort(user.getData(), comparator);
                getView().setMemberList(user);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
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
     * Sorts in place; the Collator orders labels by Chinese locale rules rather than by char
     * codes.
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
        for (User user : bean.getData()) {
            // Converts the name with a space between syllables. A result that is empty or whose
            // first char is not an upper case ASCII letter becomes "#"; for example, a result
            // starting with a digit gets "#".
            String pinyin = Pinyin.toPinyin(user.getName(), " ");
            if (pinyin.isEmpty() || !"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0, 1))) {
                pinyin = "#";
            }
            user.setPinyin(pinyin);
        }
    }

    /**
     * 获取所有的深层级下级员工
     *
     * @param params 参数
     */
    public void getAllDeepUsers(String params) {
        // Results go to setDeepUserList as parsed, unsorted and without pinyin keys.
        DataModel.request(GetAllDeepUserListDataModel.class).params(params).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                UsersBean users = GsonUtils.GsonToBean(data, UsersBean.class);
                getView().setDeepUserList(users.getData());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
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
     * 勾选、取消勾选下级员工
     *
     * @param params 参数
     * @param remove 是否移除
     */
    public void getSubdirectoryDeepUsers(String params, final boolean remove) {
        DataModel.request(GetAllDeepUserListDataModel.class).params(params).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                UsersBean users = GsonUtils.GsonToBean(data, UsersBean.class);
                // The remove flag passes through unchanged, so the view decides whether these
                // users are added or dropped.
                getView().checkSubdirectory(users.getData(), remove);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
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
