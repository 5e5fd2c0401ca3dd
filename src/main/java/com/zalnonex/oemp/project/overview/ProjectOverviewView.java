/*
 * Callbacks the presenter uses to hand a fetched page, or a failure, to the screen.
 */
package com.zalnonex.oemp.project.overview;

import com.zalnonex.oemp.base.BaseView;

public interface ProjectOverviewView extends BaseView {
    void onProjectGetSuccess(ProjectOverviewGetBean bean);

    void onProjectGetFailed();

}
