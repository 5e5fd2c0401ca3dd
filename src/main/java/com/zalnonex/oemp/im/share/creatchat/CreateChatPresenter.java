/*
 * Loads the data for choosing a chat partner. For one user id it starts three independent
 * requests, for the department route, the department list and the department member list, and
 * hands each parsed result to the view. Nothing here orders the three results, so the view may get
 * them in any order. Departments are sorted by label with a Chinese collator, and members get a
 * pinyin key and are sorted with NameComparator before delivery. Every callback first checks that
 * the view is still attached, so a response arriving after detach is dropped, and failures and
 * errors become a toast.
 */
package com.zalnonex.oemp.im.share.creatchat;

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
import com.zalnonex.oemp.model.DepartmentMemberListDataModel;
import com.zalnonex.oemp.model.DepartmentRouteDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class CreateChatPresenter extends BasePresenter<CreateChatView> {
    public void getData(String userId) {
        // Nothing is requested when no view is attached.
        if (!isViewAttached()) return;
        DataModel.request(DepartmentRouteDataModel.class)
                .params(userId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) return;
                        // The route JSON is parsed into DepartmentRouteBean and passed on without
                        // changes.
                        DepartmentRouteBean departmentRouteBean = GsonUtils.GsonToBean(json, DepartmentRouteBean.class);
                        getView().showRoute(departmentRouteBean);
                    }

                    @Override
                    public void onFailure(int returnCode, String errorMsg) {
                        if (!isViewAttached()) return;
                        // Both the failure and the exception paths build their message through
                        // ErrorInfo; the server's errorMsg is not used.
                        getView().showToast(ErrorInfo.getError(returnCode));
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
              .params(userId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) return;
                        DepartmentBean organizationListBean = GsonUtils.GsonToBean(json, DepartmentBean.class);
                        // The parsed list is sorted in place before the view sees it.
                        sortOrganization(organizationListBean);
                        getView().setOrganizationList(organizationListBean);
                    }

                    @Override
                    public void onFailure(int returnCode, String errorMsg) {
                        if (!isViewAttached()) return;
                        getView().showToast(ErrorInfo.getError(returnCode));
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
                .params(userId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) return;
                        UsersBean usersBean = GsonUtils.GsonToBean(json, UsersBean.class);
                        // Pinyin is added first, then the same list is sorted in place, and the
                        // same bean goes to the view.
                        addPinyin(usersBean);
                        NameComparator nameComparator = new NameComparator();
                        Collections.sort(usersBean.getData(), nameComparator);
                        getView().setMemberList(usersBean);
                    }

                    @Override
                    public void onFailure(int returnCode, String errorMsg) {
                        if (!isViewAttached()) return;
                        getView().showToast(ErrorInfo.getError(returnCode));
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
     * Sorts the departments in place by label with a Collator for Locale.CHINA, so labels follow
     * that locale's collation rules rather than raw character codes.
     */
    private void sortOrganization(DepartmentBean organizationListBean) {
        Collections.sort(organizationListBean.getData(), new Comparator<Department>() {
            @Override
            public int compare(Department lhs, Department rhs) {
                Comparator<Object> com = Collator.getInstance(Locale.CHINA);
                return com.compare(lhs.getLabel(), rhs.getLabel());
            }
        });
    }

    /**
     * Stores a pinyin spelling of each user's name, with syllables separated by spaces, or '#'
     * when it does not start with an uppercase letter from A to Z.
     */
    private void addPinyin(UsersBean usersBean) {
        for (User user : usersBean.getData()) {
            String pinyin;
            pinyin = Pinyin.toPinyin(user.getName(), " ");
            // Only the first character is tested, against the 26 uppercase letters. For example, a
            // result starting with '3' or with a lowercase 'a' becomes '#', so all such names
            // share one key.
            if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0, 1))) {
                pinyin = "#";
            }
            user.setPinyin(pinyin);
        }
    }
}
