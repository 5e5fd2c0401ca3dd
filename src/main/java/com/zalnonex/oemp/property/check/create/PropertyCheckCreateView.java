/*
 * The two callbacks the presenter uses to report a successful create or to hand over the natures
 * to pick from.
 */
package com.zalnonex.oemp.property.check.create;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.property.create.PropertyTypeBean;

import java.util.List;

public interface PropertyCheckCreateView extends BaseView{
    void showCreateSuccess();

    void showTypeList(List<PropertyTypeBean.DataBean> data);

}
