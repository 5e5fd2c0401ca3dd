/*
 * Builds the request for one page of a cost type's records: a project id, a cost id, a type
 * string, a confirmed flag and the page number.
 */
package com.zalnonex.oemp.project.overview.cost.detail;

/**
 * Request body of one page of cost records of a cost type (state true: confirmed).
 */
public class ProjectCostDetailGetBean {
    private String projectId;
    private String costId;
    private String type;
    /**
     * A primitive, so a new request reads false, the opposite of confirmed, until setState(true)
     * is called.
     */
    private boolean state;
    /**
     * Reads 0 until set. The bean does no paging of its own, so the caller sets the page before
     * each request.
     */
    private int pageNumber;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCostId() {
        return costId;
    }

    public void setCostId(String costId) {
        this.costId = costId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
