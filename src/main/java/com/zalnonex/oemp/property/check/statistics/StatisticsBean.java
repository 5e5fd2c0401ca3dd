/*
 * Wraps in data a type string, the loss, already and notyet counts, and a skip string.
 */
package com.zalnonex.oemp.property.check.statistics;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of the statistics of a group or a check.
 */
public class StatisticsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * One shape serves both group and check statistics. This class does not say which counts a
         * given type fills, and counts that are never set read 0.
         */
        private String type;
        private int loss;
        private int already;
        private int notyet;
        /**
         * skip is a plain string, null when never set, and this class gives it no meaning of its
         * own.
         */
        private String skip;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getLoss() {
            return loss;
        }

        public void setLoss(int loss) {
            this.loss = loss;
        }

        public int getAlready() {
            return already;
        }

        public void setAlready(int already) {
            this.already = already;
        }

        public int getNotyet() {
            return notyet;
        }

        public void setNotyet(int notyet) {
            this.notyet = notyet;
        }

        public String getSkip() {
            return skip;
        }

        public void setSkip(String skip) {
            this.skip = skip;
        }
    }
}
