/*
 * Holds one principal's name and title; although the name is plural, DataBean holds a single one
 * of these.
 */
package com.zalnonex.oemp.task.detail;

/**
 * Principal of a task as the detail reply names it.
 */
public class Principals {
    private String name;
    private String title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
