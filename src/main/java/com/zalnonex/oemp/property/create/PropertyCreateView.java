/*
 * Callbacks the presenter uses to show the results of creating, listing types, editing and loading
 * edit details.
 */
package com.zalnonex.oemp.property.create;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface PropertyCreateView extends BaseView {
    void showCreateSuccess();
    void showTypeList(List<PropertyTypeBean.DataBean> data);
    void showEditSuccess();
    void showEditDetail(PropertyEditDetailBean bean);
}
