/*
 * Holds a task type's id and comment together with the TaskField entries that belong to it; indexs
 * is null until set.
 */
package com.zalnonex.oemp.task.add;

import java.util.List;

/**
 * A task type with the indicator fields its tasks carry.
 */
public class TaskType {
    private String id;
    private String comment;
    private List<TaskField> indexs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<TaskField> getIndexs() {
        return indexs;
    }

    public void setIndexs(List<TaskField> indexs) {
        this.indexs = indexs;
    }
}
