/*
 * Screen callbacks for AddTaskPresenter: the committed task's id and upper-grade data.
 */
package com.zalnonex.oemp.task.add;

import com.zalnonex.oemp.base.BaseView;

public interface AddTaskView extends BaseView {
    void commitSuccess(String taskId);
    void showUpperGrade(UpperGradeBean.DataBean user);

}
