/*
 * Callbacks the presenter drives: render the list, stop the refresh indicator and react to a
 * successful create.
 */
package com.zalnonex.oemp.property.check;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface PropertyGroupListView extends BaseView
{

    void showGroupList(List<PropertyGroupCheckBean> groupCheckBeans, boolean isMore);

    void hideLoading();

    void showAddOk();
}
