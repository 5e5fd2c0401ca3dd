/*
 * Holds one page of task rows for one task group and status. The project task search reply reuses
 * the same shape by extending this class. Each DataBean row carries a task's id, title, status,
 * date, delay, executor name and avatar, its leavl and a milestone flag.
 */
package com.zalnonex.oemp.project.tasks.taskgroupFragment;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of one page of a task group's tasks of one status.
 */
public class TaskGroupTaskBean extends BaseBean {
    /**
     * The getter returns this list itself, not a copy, and the list is null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String status;
        private String date;
        /**
         * delay, like date and status, is kept as a raw string, and nothing here parses or checks
         * it.
         */
        private String delay;
        private String executor;
        private String avatar;
        private String leavl;
        /**
         * This is a primitive boolean, so a row that never gets a value reads as false, meaning
         * not a milestone.
         */
        private boolean milestone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDelay() {
            return delay;
        }

        public void setDelay(String delay) {
            this.delay = delay;
        }

        public String getExecutor() {
            return executor;
        }

        public void setExecutor(String executor) {
            this.executor = executor;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLeavl() {
            return leavl;
        }

        public void setLeavl(String leavl) {
            this.leavl = leavl;
        }

        public boolean isMilestone() {
            return milestone;
        }

        public void setMilestone(boolean milestone) {
            this.milestone = milestone;
        }
    }
}
