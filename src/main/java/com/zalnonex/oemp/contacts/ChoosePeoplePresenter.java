/*
 * Loads the three parts of a department picker for one department id: its route, its
 * sub-department list and its member list. getData starts three independent DataModel requests one
 * after another. Each callback parses its JSON into a bean, prepares it and hands it to its own
 * ChoosePeopleView method, and nothing here fixes the order in which those parts reach the view.
 * Departments are sorted by label using Chinese collation, and members get a pinyin string before
 * they are sorted. Every callback first checks that a view is still attached, because a response
 * can arrive after the view has gone.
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
import java.util.List;
import java.util.Locale;

public class ChoosePeoplePresenter extends BasePresenter<ChoosePeopleView> {

    /**
     * Returns at once when no view is attached, so no request is made. Otherwise each request
     * shows failures as a toast and passes a success to its own view method.
     */
    public void getData(String departmentId){

        if (!isViewAttached()){
            return;
        }

        /**
         * 获取路线信息
         */
        DataModel.request(DepartmentRouteDataModel.class)
                .params(departmentId)
                .execute(new DataCallback() {
                    // The attachment check is repeated here because the view may detach while the
                    // request is in flight.
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()){
                            return;
                        }

                        DepartmentRouteBean departmentRouteBean = GsonUtils.GsonToBean(data, DepartmentRouteBean.class);
                        getView().showRoute(departmentRouteBean);
                    }

                    // The failure code is turned into a message by ErrorInfo and shown as a toast;
                    // the response body is not used.
                    @Override
                    public void onFailure(int code, String data) {
                        if (!isViewAttached()){
                            return;
                        }

                        getView().showToast(ErrorInfo.getError(code));
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()){
                            return;
                        }

                        getView().showToast(ErrorInfo.getError(e));
                    }

                    // Nothing is done on finish, since success and failure are already handled
                    // above.
                    @Override
                    public void onFinish() {

                    }
                });


        /**
         * 获取部门列表信息
         */
        DataModel.request(DepartmentListDataModel.class)
                .params(departmentId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {

                        if (!isViewAttached()){
                            return;
                        }

                        DepartmentBean departmentBean = GsonUtils.GsonToBean(data, DepartmentBean.class);
                        // The sort changes the bean's own list in place, so the view receives the
                        // list already ordered.
                        sortOrganization(departmentBean);
                        getView().setOrganizationList(departmentBean);

                    }

                    @Override
                    public void onFailure(int code, String data) {
                        if (!isViewAttached()){
                            return;
                        }

                        getView().showToast(ErrorInfo.getError(code));
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()){
                            return;
                        }

                        getView().showToast(ErrorInfo.getError(e));
                    }

                    @Override
                    public void onFinish() {

                    }
                });

        /**
         * 获取部门成员列表
         */
        DataModel.request(DepartmentMemberListDataModel.class)
                .params(departmentId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()){
                            return;
                        }

                        // addPinyin runs before the sort, and both work on the same list held by
                        // userBean, which is then passed whole to the view.
                        UsersBean userBean = GsonUtils.GsonToBean(data, UsersBean.class);

                        /**
                         * 获取姓名的拼音
                         */
                        addPinyin(userBean);


                        NameComparator comparator = new NameComparator();

                        /**
                         * 排序
                         */
                        Collections.sort(userBean.getData(), comparator);

                        getView().setMemberList(userBean);
                    }

                    @Override
                    public void onFailure(int code, String data) {

                        if (!isViewAttached()){
                            return;
                        }

                        getView().showToast(ErrorInfo.getError(code));
                    }

                    @Override
                    public void onError(Exception e) {

                        if (!isViewAttached()){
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
     * Orders departments by label using the collation rules of Locale.CHINA rather than plain char
     * order, changing the bean's list in place.
     */
    private void sortOrganization(DepartmentBean bean){
        List<Department> data = bean.getData();


        Collections.sort(data, new Comparator<Department>() {
            @Override
            public int compare(Department o1, Department o2) {
                Comparator com = Collator.getInstance(Locale.CHINA);
                return com.compare(o1.getLabel(), o2.getLabel());
            }
        });
    }

    /**
     * Sets each user's pinyin to the name converted by Pinyin.toPinyin with a space between
     * syllables, or to "#" when the result does not start with an uppercase A to Z letter. For
     * example, a converted "ZHANG SAN" is kept, while a name starting with a digit gets "#".
     */
    private  void addPinyin(UsersBean userBean){

        List<User> users = userBean.getData();

        for (User user : users) {
            String pinyin = Pinyin.toPinyin(user.getName(), " ");

            // An empty result becomes "#" too.
            if (pinyin.isEmpty() || !"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0, 1))){
                // "#" gathers every name that cannot be filed under a letter.
                pinyin = "#";
            }
            user.setPinyin(pinyin);
        }
    }
}
