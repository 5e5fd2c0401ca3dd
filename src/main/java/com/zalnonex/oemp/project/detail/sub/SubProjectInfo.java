/*
 * Serializable bean holding a parent project's header data and its child rows. SubProjectPresenter
 * parses it from JSON, and it is passed between activities as the "projectInfo" intent extra. The
 * result page reads its name, level, state, timeDiff and projectCompleteness to fill its header
 * card.
 */
package com.zalnonex.oemp.project.detail.sub;

import com.zalnonex.oemp.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能: 子项目信息
 */
public class SubProjectInfo extends BaseBean implements Serializable {
    /**
     * Fixed so that serialized intent extras are checked against this value instead of one
     * computed from the class shape.
     */
    private static final long serialVersionUID = -4573735934637274018L;

    private String name;
    private String time;
    /**
     * Day count whose sign the result page reads: zero or more shows the days remaining, and a
     * negative value shows its absolute value as days overdue.
     */
    private int timeDiff;
    private String state;
    private String projectLevel;
    /**
     * Percent shown by progress bars and rings; a negative value leaves the progress display
     * hidden.
     */
    private int projectCompleteness;
    private boolean isPrincipal;
    /**
     * Rows that SubProjectPresenter hands to SubProjectView.showSubProject.
     */
    private List<SubProjectItem> childrenProject;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectLevel() {
        return projectLevel;
    }

    public void setProjectLevel(String projectLevel) {
        this.projectLevel = projectLevel;
    }

    public int getProjectCompleteness() {
        return projectCompleteness;
    }

    public void setProjectCompleteness(int projectCompleteness) {
        this.projectCompleteness = projectCompleteness;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(int timeDiff) {
        this.timeDiff = timeDiff;
    }

    public List<SubProjectItem> getChildrenProject() {
        return childrenProject;
    }

    public void setChildrenProject(List<SubProjectItem> childrenProject) {
        this.childrenProject = childrenProject;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isPrincipal() {
        return isPrincipal;
    }

    public void setPrincipal(boolean principal) {
        isPrincipal = principal;
    }
}
