/*
 * Callbacks the presenter uses to hand results to the screen: the created or updated project
 * result, the generated project code, type and level option lists, and loaded project details.
 */
package com.zalnonex.oemp.project.add;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.project.add.code.GetCodeBean;
import com.zalnonex.oemp.project.add.type.ProjectLevelBean;
import com.zalnonex.oemp.project.add.type.ProjectTypeBean;
import com.zalnonex.oemp.project.add.update.UpdateBean;
import com.zalnonex.oemp.project.detail.info.ProjectInFoBean;

import java.util.List;

public interface AddProjectView extends BaseView {
    void dismiss();

    void showList(AddProjectBean addProjectBean);

    void getCodeData(GetCodeBean projectCode);

    void showTypeList(List<ProjectTypeBean.DataBean.EnumValueBean> data);

    void showLevelList(List<ProjectLevelBean.DataBean.EnumValueBean> data);

    void updateList(UpdateBean bean);

    void showInFo(ProjectInFoBean bean);
}
