/*
 * Holds one project's id, name, avatar, principal, level, parents, time and state as strings, plus
 * an int completeness. Each getter and setter passes its value through unchanged, with no checks.
 */
package com.zalnonex.oemp.project;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a project list. projectCompleteness below 0 means no progress is shown. Serializable,
 * as a sub-project row (SubProjectItem) travels in an Intent extra.
 */
public class ProjectListItemBean implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private String principal;
    private String projectLevel;
    /**
     * parent is declared as a List, so serialization works only when the list actually assigned is
     * Serializable, as ArrayList is. Otherwise, writing the row fails with
     * NotSerializableException.
     */
    private List<String> parent;
    /**
     * time and state are raw strings and are neither parsed nor checked.
     */
    private String time;
    private String state;
    /**
     * An int, not an Integer: a row given no value reads 0, which is not the below-zero case.
     */
    private int projectCompleteness;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getProjectLevel() {
        return projectLevel;
    }

    public void setProjectLevel(String projectLevel) {
        this.projectLevel = projectLevel;
    }

    public List<String> getParent() {
        return parent;
    }

    public void setParent(List<String> parent) {
        this.parent = parent;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getProjectCompleteness() {
        return projectCompleteness;
    }

    public void setProjectCompleteness(int projectCompleteness) {
        this.projectCompleteness = projectCompleteness;
    }
}
