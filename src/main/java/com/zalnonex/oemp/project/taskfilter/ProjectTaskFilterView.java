/*
 * Callbacks the presenter uses to hand parsed filter conditions and task type options back to the
 * screen.
 */
package com.zalnonex.oemp.project.taskfilter;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.project.filter.ConditionBean;
import com.zalnonex.oemp.project.filter.OptionBean;

import java.util.List;

public interface ProjectTaskFilterView extends BaseView {
    void showConditions(List<ConditionBean> data);

    void showTypeList(List<OptionBean> select);
}
