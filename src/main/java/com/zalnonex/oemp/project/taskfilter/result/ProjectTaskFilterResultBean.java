package com.zalnonex.oemp.project.taskfilter.result;

import com.zalnonex.oemp.project.tasks.taskgroupFragment.TaskGroupTaskBean;

/**
 * Reply of one page of a project's task search: task rows as a task group's page holds them.
 */
public class ProjectTaskFilterResultBean extends TaskGroupTaskBean {
}
