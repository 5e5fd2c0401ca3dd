/*
 * search sends the keyword through FindSearchDataModel and turns the reply into one of two view
 * calls. showResult is called when people or departments were found. showNoResult covers an empty
 * result, a non-200 code, a data part that is not a JSON object, and a failed call. An exception
 * only shows a toast and leaves the lists as they were.
 */
package com.zalnonex.oemp.contacts.search;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.SearchBean;
import com.zalnonex.oemp.search.FindSearchDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches colleagues and departments by keyword. The people come from data.users; the
 * departments, when the reply has them, from data.department as routes from the root down.
 */
public class ContactsSearchPresenter extends BasePresenter<ContactsSearchView> {

    public void search(final String keyword) {
        DataModel.request(FindSearchDataModel.class).params(keyword).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                // Each callback checks the view first, because the reply can arrive after the
                // screen is gone.
                if (!isViewAttached()) {
                    return;
                }
                // The reply is first parsed as the generic bean, to check the code and that data
                // is an object before the typed parse.
                CommonBean commonBean = GsonUtils.GsonToBean(result, CommonBean.class);
                if (200 != commonBean.getCode() || commonBean.getData() == null || !commonBean.getData().isJsonObject()) {
                    getView().showNoResult();
                    return;
                }
                // Second parse of the same text, this time into the typed bean, for the people
                // list.
                SearchBean bean = GsonUtils.GsonToBean(result, SearchBean.class);
                List<SearchBean.DataBean.UsersBean> users = bean.getData().getUsers();
                // A missing list becomes an empty one, so the view can always call size on it.
                if (users == null) {
                    users = new ArrayList<>();
                }
                List<List<SearchBean.DataBean.DepartmentBean>> routes = null;
                // Departments are read from the raw JSON, so a department field that is missing or
                // is not an array gives no routes instead of a parse of the wrong shape.
                JsonElement department = commonBean.getData().getAsJsonObject().get("department");
                if (department != null && department.isJsonArray()) {
                    routes = GsonUtils.GsonToBean(department, new TypeToken<List<List<SearchBean.DataBean.DepartmentBean>>>() {
                    });
                }
                if (routes == null) {
                    routes = new ArrayList<>();
                }
                // Only both lists empty counts as no result. For example, no users with routes
                // [[root, dept]] still goes to showResult.
                if (users.size() == 0 && routes.size() == 0) {
                    getView().showNoResult();
                } else {
                    getView().showResult(users, routes, keyword);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showNoResult();
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) {
                    return;
                }
                // Unlike a failure, an error leaves the previous result on screen.
                getView().showToast(ErrorInfo.getError(e));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
