/*
 * Models a task group's status counts as a list of DataBean rows, each with a status key, its
 * count, its share as a float, and allCounts.
 */
package com.zalnonex.oemp.project.overview.task;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the task counts of one task group by status.
 */
public class ProjectTaskChartBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String key;
        private int count;
        /**
         * percent is stored as given and not worked out from count and allCounts. For example,
         * with count 3 and allCounts 12 it need not read 25.
         */
        private float percent;
        /**
         * allCounts sits on every row rather than once on the list. Nothing here checks that the
         * counts of all rows add up to it.
         */
        private int allCounts;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public float getPercent() {
            return percent;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        public int getAllCounts() {
            return allCounts;
        }

        public void setAllCounts(int allCounts) {
            this.allCounts = allCounts;
        }
    }
}
