/*
 * Lets the search presenter hand the matched task groups to the screen.
 */
package com.zalnonex.oemp.project.groups.search;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.project.detail.TaskGroup;

import java.util.List;

public interface TaskGroupManagerSearchResultView extends BaseView {

    void showGroups(List<TaskGroup> taskGroupList);

}
