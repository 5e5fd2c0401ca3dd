/*
 * Contract through which the presenter delivers the fetched filter conditions to the screen.
 */
package com.zalnonex.oemp.task.search;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.project.filter.ConditionBean;

import java.util.List;

public interface TaskScreenView extends BaseView {
    void showScreen(List<ConditionBean> list);
}
