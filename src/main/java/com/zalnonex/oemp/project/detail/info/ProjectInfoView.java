/*
 * Receives the parsed project details from ProjectInfoPresenter once loaded.
 */
package com.zalnonex.oemp.project.detail.info;

import com.zalnonex.oemp.base.BaseView;

public interface ProjectInfoView extends BaseView {
    void showInFo(ProjectInFoBean bean);
}
