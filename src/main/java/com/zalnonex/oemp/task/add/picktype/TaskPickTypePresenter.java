/*
 * Presenter for the task type picker; it adds nothing to BasePresenter.
 */
package com.zalnonex.oemp.task.add.picktype;

import com.zalnonex.oemp.base.BasePresenter;

public class TaskPickTypePresenter extends BasePresenter<TaskPickTypeView> {
}
