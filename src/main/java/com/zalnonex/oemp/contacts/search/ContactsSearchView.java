/*
 * The two answers a contacts search gives its screen; the presenter calls one of them per finished
 * search, except when an exception ends it.
 */
package com.zalnonex.oemp.contacts.search;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.SearchBean;

import java.util.List;

public interface ContactsSearchView extends BaseView {

    /**
     * The people and the department routes (root first) that match keyword; at least one list is
     * non-empty.
     */
    void showResult(List<SearchBean.DataBean.UsersBean> users, List<List<SearchBean.DataBean.DepartmentBean>> routes, String keyword);

    /**
     * Called both for an empty result and when the request fails.
     */
    void showNoResult();
}
