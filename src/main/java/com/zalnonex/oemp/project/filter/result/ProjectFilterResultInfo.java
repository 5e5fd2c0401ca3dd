/*
 * Collects one search request. Free text and single choices (projectType, department, sort) are
 * strings, multi-choices (degreeOfCorrelation, state, projectLevel) are string lists, and it also
 * holds a page number plus a project id, name and type. Being Serializable, the whole object can
 * be written out as one value. This works only if every list stored in it is a serializable
 * implementation such as ArrayList, since the declared List type does not ensure that. Nothing
 * here fills defaults, so unset strings and lists stay null.
 */
package com.zalnonex.oemp.project.filter.result;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of the project search; "all" stands for no choice.
 */
public class ProjectFilterResultInfo implements Serializable {
    private String text;
    private String projectType;
    private String department;
    private List<String> degreeOfCorrelation;
    private List<String> state;
    private List<String> projectLevel;
    private String sort;
    /**
     * pageNumber is an int, so an unset page reads as 0. Whether counting starts at 0 or 1 is up
     * to whoever sets it.
     */
    private int pageNumber;
    private String projectId;
    private String projectName;
    private String type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public List<String> getDegreeOfCorrelation() {
        return degreeOfCorrelation;
    }

    public void setDegreeOfCorrelation(List<String> degreeOfCorrelation) {
        this.degreeOfCorrelation = degreeOfCorrelation;
    }

    public List<String> getState() {
        return state;
    }

    public void setState(List<String> state) {
        this.state = state;
    }

    public List<String> getProjectLevel() {
        return projectLevel;
    }

    public void setProjectLevel(List<String> projectLevel) {
        this.projectLevel = projectLevel;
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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
