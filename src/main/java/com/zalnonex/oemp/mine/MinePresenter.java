/*
 * Loads the signed-in user's profile by the userId kept in the "personal" preferences store,
 * writes its fields back into that store and formats them for MineView. The fragment's click
 * handlers call the short methods here, which mostly route to a view navigation call. logout
 * clears the store and the IM session before returning to login. Every network callback checks
 * isViewAttached before calling getView.
 */
package com.zalnonex.oemp.mine;

import android.text.TextUtils;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.SingleUserBean;
import com.zalnonex.oemp.model.UserListDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

import io.rong.imkit.RongIM;

import java.util.Arrays;

public class MinePresenter extends BasePresenter<MineView> {

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // The id is read fresh on each call and sent as the request parameter.
        String userId = SPUtils.getInstance("personal").getString("userId");
        DataModel.request(UserListDataModel.class)
                .params(userId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The body is parsed first as BaseBean to read the code, and only 200
                        // saves and shows the profile. Any other code does nothing, while
                        // transport failures and exceptions show a toast.
                        if (200 == GsonUtils.GsonToBean(data, BaseBean.class).getCode()) {
                            SingleUserBean bean = GsonUtils.GsonToBean(data, SingleUserBean.class);
                            // The profile is saved before it is shown, so other screens reading
                            // "personal" see the same values as this header.
                            saveUserInfo(bean);
                            showInfo(bean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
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
     * 保存用户信息
     *
     * @param bean
     */
    private void saveUserInfo(SingleUserBean bean) {
        SPUtils.getInstance("personal").put("name", bean.getData().getName());
        SPUtils.getInstance("personal").put("gender", bean.getData().getGender());
        SPUtils.getInstance("personal").put("phone", bean.getData().getPhone());
        SPUtils.getInstance("personal").put("department", bean.getData().getDepartment());
        SPUtils.getInstance("personal").put("company", bean.getData().getCompany());
        SPUtils.getInstance("personal").put("title", bean.getData().getTitle());
        SPUtils.getInstance("personal").put("organization", bean.getData().getOrganization());
        // project is an array, stored as text through Arrays.toString: ["a","b"] becomes "[a, b]",
        // and a null array becomes "null".
        SPUtils.getInstance("personal").put("project", Arrays.toString(bean.getData().getProject()));
        SPUtils.getInstance("personal").put("avatar", bean.getData().getAvatar());
        SPUtils.getInstance("personal").put("avatarUrl", bean.getData().getAvatarUrl());
        SPUtils.getInstance("personal").put("email", bean.getData().getEmail());
        SPUtils.getInstance("personal").put("introduction", bean.getData().getIntroduction());
    }

    /**
     * 展示数据
     *
     * @param bean
     */
    private void showInfo(SingleUserBean bean) {
        String group = bean.getData().getOrganization();
        String company = bean.getData().getCompany();
        String department = bean.getData().getDepartment();
        String title = bean.getData().getTitle();
        String name = bean.getData().getName();
        String photo = bean.getData().getAvatarUrl();
        String job;
        // Example: department "R&D" and title "Engineer" give "R&D——Engineer"; a null or empty
        // department gives just "Engineer".
        if (!TextUtils.isEmpty(department)) {
            job = department + "——" + title;
        } else {
            job = title;
        }
        // This flag alone decides whether the fragment shows or removes the schedule entry.
        boolean showMySchedule = bean.getData().isSchedual();
        getView().showGroup(group);
        getView().showCompany(company);
        getView().showJob(job);
        getView().showName(name);
        getView().showPhoto(photo);
        getView().showMySchedule(showMySchedule);
    }

    /**
     * 个人信息点击事件
     */
    public void infoDetail() {
        String userId = SPUtils.getInstance("personal").getString("userId");
        getView().gotoPersonal(userId);
    }

    /**
     * 修改密码点击事件
     */
    public void modifyPassword() {
        getView().gotoModifyPassword();
    }

    /**
     * 关于点击事件
     */
    public void about() {
        getView().gotoAbout();
    }

    /**
     * 退出
     */
    public void logout() {
        // Order: the "personal" store, including userId, is cleared first, then the IM session,
        // then the view opens login and finishes its activity.
        SPUtils.getInstance("personal").clear();
        RongIM.getInstance().logout();
        getView().gotoLogin();
    }
}
