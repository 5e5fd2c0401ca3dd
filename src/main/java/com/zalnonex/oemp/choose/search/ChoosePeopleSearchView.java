/*
 * Callbacks the search presenter uses to show an empty state, show a user list, or hide the user
 * item.
 */
package com.zalnonex.oemp.choose.search;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.SearchBean;

import java.util.List;

public interface ChoosePeopleSearchView extends BaseView {
    void showNoResultView();

    void showResultView(List<SearchBean.DataBean.UsersBean> users);

    void goneUserItem();

}
