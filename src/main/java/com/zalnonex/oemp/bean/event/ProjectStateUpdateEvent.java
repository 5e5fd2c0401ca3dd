/*
 * Carries a project id together with its new state, both fixed once built.
 */
package com.zalnonex.oemp.bean.event;

/**
 * 项目状态更新事件
 */
public class ProjectStateUpdateEvent {

    private String projectId;
    private String state;

    /**
     * With no setters, neither value can change after the event is created.
     */
    public ProjectStateUpdateEvent(String projectId, String state) {
        this.projectId = projectId;
        this.state = state;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getState() {
        return state;
    }
}
