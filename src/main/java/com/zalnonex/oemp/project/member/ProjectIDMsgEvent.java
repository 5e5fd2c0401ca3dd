/*
 * Wraps a single project id so one event object can deliver it. The id stays null until it is set.
 */
package com.zalnonex.oemp.project.member;

/**
 * Sticky event handing the project id to the member tabs.
 */
public class ProjectIDMsgEvent {
    private String projectId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
