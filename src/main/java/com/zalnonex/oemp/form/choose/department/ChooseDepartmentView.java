/*
 * Callbacks by which ChooseDepartmentPresenter hands a node's path and child departments to the
 * screen.
 */
package com.zalnonex.oemp.form.choose.department;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface ChooseDepartmentView extends BaseView {
    void showRoute(List<DepartmentItem> list);
    void showDepartment(List<DepartmentItem> list);
}
