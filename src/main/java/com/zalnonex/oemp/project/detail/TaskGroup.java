/*
 * Plain bean of a group's id, name and count. count is an int, so an unset count reads as 0 rather
 * than null.
 */
package com.zalnonex.oemp.project.detail;

/**
 * A task group of a project with its task count.
 */
public class TaskGroup {
    private String id;
    private String name;
    private int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
