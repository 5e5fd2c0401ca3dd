/*
 * Receives each loaded level of project items from the presenter.
 */
package com.zalnonex.oemp.form.choose.project;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface ChooseProjectView extends BaseView
{
    void showMemberList(List<ChooseProjectItemBean> list);
}
