/*
 * Holds one level of the project tree as a list of DataBean nodes, on top of what BaseBean
 * carries. Each node keeps an id, a name, a count, start and end times as plain strings, and a
 * choose flag. Nothing here parses the times or checks the flag, so callers interpret them.
 */
package com.zalnonex.oemp.task.project;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of one level of the project tree a task may be linked to.
 */
public class TaskLinkProjectBean extends BaseBean {
    /**
     * Stays null until set. The list order is kept exactly as given.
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
        private String name;
        /**
         * A primitive int, so it reads as 0 when never set.
         */
        private int count;
        private String startTime;
        private String endTime;
        /**
         * A primitive boolean that is false until set. It is stored per node, so several nodes may
         * carry it at once unless the caller prevents it.
         */
        private boolean choose;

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

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
