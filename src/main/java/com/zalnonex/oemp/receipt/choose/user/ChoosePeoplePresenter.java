/*
 * Loads the data for a people picker that walks a department tree. For a department id it fetches
 * the breadcrumb path, the child departments, the direct members and, separately, every user under
 * that department. Each request goes through DataModel.request with a DataCallback that parses the
 * JSON result with GsonUtils and passes it to the attached ChoosePeopleView. Departments are
 * ordered by Chinese-locale collation of their labels, and members get a pinyin key and are sorted
 * by NameComparator before display. Every callback first checks that the view is still attached,
 * and failures and exceptions become a toast through ErrorInfo.
 */
package com.zalnonex.oemp.receipt.choose.user;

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

public class ChoosePeoplePresenter extends BasePresenter<ChoosePeopleView> {

    /**
     * Sends three independent requests for the same department id. Their responses may arrive in
     * any order, so each one updates only its own part of the view (route, department list or
     * member list) and does not depend on the others. When no view is attached, nothing is
     * requested.
     */
    public void getData(String parentOrganizationId){
        if (!isViewAttached()){
            return;
        }
        DataModel.request(DepartmentRouteDataModel.class)
                .params(parentOrganizationId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Checked again inside the callback because the view can detach while the
                        // request is in flight, and a late response must then be dropped rather
                        // than passed to getView().
                        if (!isViewAttached()){
                            return;
                        }
                        // The raw JSON string is parsed into the breadcrumb bean and handed to the
                        // view without further processing.
                        DepartmentRouteBean departmentRouteBean = GsonUtils.GsonToBean(result, DepartmentRouteBean.class);
                        getView().showRoute(departmentRouteBean);
                    }

                    @Override
                    public void onFailure(int failureCode, String info) {
                        if (!isViewAttached()){
                            return;
                        }
                        // Only the failure code is turned into a message; the info text passed
                        // alongside it is not shown.
                        getView().showToast(ErrorInfo.getError(failureCode));
                    }

                    @Override
                    public void onError(Exception error) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(error));
                    }

                    @Override
                    public void onFinish() {

                    }
                });

        // Child departments of the same parent id, shown in the department list.
        DataModel.request(DepartmentListDataModel.class)
                .params(parentOrganizationId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()){
                            return;
                        }
                        DepartmentBean departmentBean = GsonUtils.GsonToBean(result, DepartmentBean.class);
                        // The list is sorted in place before the view receives the bean, so the
                        // adapter gets it already in order.
                        sortOrganization(departmentBean);
                        getView().setOrganizationList(departmentBean);
                    }

                    @Override
                    public void onFailure(int failureCode, String info) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(failureCode));
                    }

                    @Override
                    public void onError(Exception error) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(error));
                    }

                    @Override
                    public void onFinish() {

                    }
                });

        // Direct members of the department, requested through the carbon-copy user model and shown
        // in the member list.
        DataModel.request(GetCarbonCopyUserListDataModel.class)
                .params(parentOrganizationId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()){
                            return;
                        }
                        UsersBean membersBean = GsonUtils.GsonToBean(result, UsersBean.class);
                        // Pinyin keys are filled in first, so every user carries one before the
                        // sort and before the list reaches the view.
                        addPinyin(membersBean);
                        //排序
                        NameComparator nameComparator = new NameComparator();
                        // Sorts the member list in place with NameComparator; the same list object
                        // is then handed to the view.
                        Collections.sort(membersBean.getData(),nameComparator);
                        getView().setMemberList(membersBean);
                    }

                    @Override
                    public void onFailure(int failureCode, String info) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(failureCode));
                    }

                    @Override
                    public void onError(Exception error) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(error));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Orders departments in place by label with a Collator for Locale.CHINA, so Chinese labels
     * follow that locale's collation rules rather than raw char code order.
     */
    private void sortOrganization(DepartmentBean departmentBean) {
        Collections.sort(departmentBean.getData(), new Comparator<Department>() {
            @Override
            public int compare(Department o1, Department o2) {
                return Collator.getInstance(Locale.CHINA).compare(o1.getLabel(),o2.getLabel());
            }
        });
    }

    /**
     * 添加首字母
     * @param membersBean
     */
    private void addPinyin(UsersBean membersBean) {
        for (User user : membersBean.getData()){
            // Converts the whole name to pinyin, with a single space between syllables.
            String pinyin = Pinyin.toPinyin(user.getName(), " ");
            // Only the first character of the converted text is tested. If it is not an uppercase
            // A to Z letter, for example a digit, the whole key becomes "#", so all such names
            // share one group. Each name must be non-empty, since substring(0,1) needs at least
            // one character.
            if(!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0,1))) {
                pinyin = "#";
            }
            user.setPinyin(pinyin);
        }
    }

    /**
     * 获取所有的联系人信息
     * @param parentId 选择的部门节点id
     */
    public void getAllDeepUsers(String parentId) {
        // Fetches every user in the department and in all of its subdepartments. The list goes to
        // setDeepUserList, where it becomes the set that the check-all state is measured against.
        DataModel.request(GetAllDeepUserListDataModel.class)
                .params(parentId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()){
                            return;
                        }
                        UsersBean usersBean = GsonUtils.GsonToBean(result, UsersBean.class);
                        // The bean's user list is passed on without sorting or pinyin keys,
                        // because it is used for counting and bulk selection, not for display.
                        getView().setDeepUserList(usersBean.getData());
                    }

                    @Override
                    public void onFailure(int failureCode, String info) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(failureCode));
                    }

                    @Override
                    public void onError(Exception error) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(error));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取部门节点的所有子节点，做选择处理
     * @param parentId 父节点
     * @param unChecked  true 取消选择 ，false 选择
     */
    public void getSubdirectoryDeepUsers(String parentId, boolean unChecked) {
        // Uses the same deep-user request as getAllDeepUsers but routes the result to
        // checkSubdirectory. The unChecked flag is captured by the callback so the view knows
        // whether to add or remove those users.
        DataModel.request(GetAllDeepUserListDataModel.class)
                .params(parentId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()){
                            return;
                        }
                        UsersBean usersBean = GsonUtils.GsonToBean(result, UsersBean.class);
                        getView().checkSubdirectory(usersBean.getData(), unChecked);
                    }

                    @Override
                    public void onFailure(int failureCode, String info) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(failureCode));
                    }

                    @Override
                    public void onError(Exception error) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(error));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
