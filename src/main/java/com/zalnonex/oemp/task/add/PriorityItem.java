/*
 * Pairs an icon with a title for one priority choice; both are given to the constructor and can be
 * replaced through the setters.
 */
package com.zalnonex.oemp.task.add;

/**
 * A priority choice: its icon (mipmap id) and its title (正常, 紧急, 非常紧急).
 */
public class PriorityItem {
    private int label;
    private String title;

    public PriorityItem(int label, String title) {
        this.label = label;
        this.title = title;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
