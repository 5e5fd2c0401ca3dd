/*
 * Holds one day's team log reply: the counts of people who did and did not submit, the rows, and a
 * curDate field. ResBean inherits every field of LogStatisticsListInnerBean and adds askoffState,
 * so one row shape serves both this reply and the list reply.
 */
package com.zalnonex.oemp.log.statistics;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the team log calendar for one day. curDate is not sent by the server; the screen sets it.
 */
public class LogStatisticsGetBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both counts are primitive ints, so a value never set reads as 0, indistinguishable from
         * a real zero.
         */
        private int commitTotal;
        private int notCommitTotal;
        private String curDate;
        /**
         * Stays null, not empty, when never set.
         */
        private List<ResBean> res;

        public int getCommitTotal() {
            return commitTotal;
        }

        public void setCommitTotal(int commitTotal) {
            this.commitTotal = commitTotal;
        }

        public int getNotCommitTotal() {
            return notCommitTotal;
        }

        public void setNotCommitTotal(int notCommitTotal) {
            this.notCommitTotal = notCommitTotal;
        }

        public String getCurDate() {
            return curDate;
        }

        public void setCurDate(String curDate) {
            this.curDate = curDate;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public void setRes(List<ResBean> res) {
            this.res = res;
        }

        /** A person's log row of the day, with the leave state. */
        public static class ResBean extends LogStatisticsListInnerBean {
            /**
             * Kept as a raw string; no values are checked in this class.
             */
            private String askoffState;

            public String getAskoffState() {
                return askoffState;
            }

            public void setAskoffState(String askoffState) {
                this.askoffState = askoffState;
            }
        }
    }
}
