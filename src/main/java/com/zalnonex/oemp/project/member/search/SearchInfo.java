/*
 * Pairs a project id with a keyword string for a member search. The keyword is stored as given, so
 * any trimming or empty check falls to the caller.
 */
package com.zalnonex.oemp.project.member.search;

/**
 * Request body of the member search of a project.
 */
public class SearchInfo {
    private String projectId;
    private String keyword;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
