/*
 * Carries a project id, a member id and a type string for one member removal or handover request.
 * All three are plain strings with no checks, so any field that is never set stays null.
 */
package com.zalnonex.oemp.project.member;

/**
 * Request body of a member removal or a project handover.
 */
public class CommonInfo {
    private String projectId;
    private String memberId;
    private String type;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
