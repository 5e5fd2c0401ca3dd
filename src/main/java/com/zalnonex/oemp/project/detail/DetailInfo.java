/*
 * Carries the values the detail header shows, together with its task groups. Most fields are
 * strings passed through without parsing. completeness and the two children counts are ints and
 * isPrincipal is a boolean, so unset numbers read as 0 and the flag reads as false. The parent
 * list and the parent's start and end times sit next to the project's own time fields, and nothing
 * here checks one range against the other.
 */
package com.zalnonex.oemp.project.detail;

import java.util.List;

/**
 * Header of the project detail screen with its task groups.
 */
public class DetailInfo {
    private String name;
    private String avatar;
    private String principal;
    private String projectLevel;
    private List<String> parent;
    /**
     * time is a separate string from startTime and endTime. No code here derives it from them, so
     * each has to be set on its own.
     */
    private String time;
    private String startTime;
    private String endTime;
    private String parentStartTime;
    private String parentEndTime;
    private String state;
    private int completeness;
    private int childrenCount;
    private int childrenCountAboutMe;
    private boolean isPrincipal;
    /**
     * Each task group holds only an id, a name and a count; the tasks themselves are not part of
     * this bean.
     */
    private List<TaskGroup> projectTaskGroup;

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getParentStartTime() {
        return parentStartTime;
    }

    public void setParentStartTime(String parentStartTime) {
        this.parentStartTime = parentStartTime;
    }

    public String getParentEndTime() {
        return parentEndTime;
    }

    public void setParentEndTime(String parentEndTime) {
        this.parentEndTime = parentEndTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getCompleteness() {
        return completeness;
    }

    public void setCompleteness(int completeness) {
        this.completeness = completeness;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public int getChildrenCountAboutMe() {
        return childrenCountAboutMe;
    }

    public void setChildrenCountAboutMe(int childrenCountAboutMe) {
        this.childrenCountAboutMe = childrenCountAboutMe;
    }

    public boolean isPrincipal() {
        return isPrincipal;
    }

    /**
     * Overloads the setter name of the String principal. A boolean argument writes isPrincipal and
     * a String argument writes principal, while isPrincipal() reads only the boolean.
     */
    public void setPrincipal(boolean principal) {
        isPrincipal = principal;
    }

    public List<TaskGroup> getProjectTaskGroup() {
        return projectTaskGroup;
    }

    public void setProjectTaskGroup(List<TaskGroup> projectTaskGroup) {
        this.projectTaskGroup = projectTaskGroup;
    }
}
