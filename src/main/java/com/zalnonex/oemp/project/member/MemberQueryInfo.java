/*
 * Pairs a project id with a type string that picks which list to fetch. The type is stored as
 * given, with no check that it is member or attention.
 */
package com.zalnonex.oemp.project.member;

/**
 * Request body of a project's members (type member) or followers (type attention).
 */
public class MemberQueryInfo {
    private String projectId;
    private String type;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
