/*
 * Holds two StatisticsBean groups, one under task and one under moeny, as a plain container with
 * getters and setters.
 */
package com.zalnonex.oemp.project.overview;

public class ProjectOverviewBean {

    private StatisticsBean task;
    private StatisticsBean moeny;

    public StatisticsBean getTask() {
        return task;
    }

    public void setTask(StatisticsBean task) {
        this.task = task;
    }

    public StatisticsBean getMoeny() {
        return moeny;
    }

    public void setMoeny(StatisticsBean moeny) {
        this.moeny = moeny;
    }

}
