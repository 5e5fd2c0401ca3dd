/*
 * Carries one project id; the event is built empty and the id stays null until setProjectId.
 */
package com.zalnonex.oemp.bean.event;

/**
 * 刷新项目列表事件
 */
public class RefreshProjectListEvent {

    /**
     * Null when the event was posted without an id.
     */
    private String projectId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
