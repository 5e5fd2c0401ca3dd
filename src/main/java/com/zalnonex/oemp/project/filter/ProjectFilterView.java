/*
 * Declares the two callbacks the filter presenter invokes: one for the condition list and one for
 * the project type values.
 */
package com.zalnonex.oemp.project.filter;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.project.add.type.ProjectTypeBean;

import java.util.List;

public interface ProjectFilterView extends BaseView {
    void showConditions(List<ConditionBean> data);
    void  showTypeList(List<ProjectTypeBean.DataBean.EnumValueBean> data);
}
