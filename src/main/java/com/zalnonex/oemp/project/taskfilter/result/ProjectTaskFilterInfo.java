/*
 * Carries the filters of one project task search page: free text, one task type, multi-choice
 * lists of leavl, state and milestone values, a task group, a sort key and the page number. Each
 * field stays null, or 0 for pageNumber, until set, and the getters hand back the stored
 * references unchanged.
 */
package com.zalnonex.oemp.project.taskfilter.result;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of a project's task search.
 */
public class ProjectTaskFilterInfo implements Serializable {
    private String id;
    private String text;
    private String taskTypeId;
    /**
     * The three list filters take several values each, unlike taskTypeId and projectTaskGroup,
     * which take one. Java serialization of this object works only if the List put here is itself
     * Serializable.
     */
    private List<String> leavl;
    private List<String> state;
    private List<String> milestone;
    private String projectTaskGroup;
    private String sort;
    private int pageNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public List<String> getLeavl() {
        return leavl;
    }

    public void setLeavl(List<String> leavl) {
        this.leavl = leavl;
    }

    public List<String> getState() {
        return state;
    }

    public void setState(List<String> state) {
        this.state = state;
    }

    public List<String> getMilestone() {
        return milestone;
    }

    public void setMilestone(List<String> milestone) {
        this.milestone = milestone;
    }

    public String getProjectTaskGroup() {
        return projectTaskGroup;
    }

    public void setProjectTaskGroup(String projectTaskGroup) {
        this.projectTaskGroup = projectTaskGroup;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
