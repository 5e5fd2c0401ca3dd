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
        private int commitTotal;
        private int notCommitTotal;
        private String curDate;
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

        public static class ResBean {
            private String userId;
            private String name;
            private String alias;
            private String avatarUrl;
            private String date;
            private String label;
            private String askoffState;
            private String title;
            private String typeName;
            private String log;
            private String logId;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getAskoffState() {
                return askoffState;
            }

            public void setAskoffState(String askoffState) {
                this.askoffState = askoffState;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getLog() {
                return log;
            }

            public void setLog(String log) {
                this.log = log;
            }

            public String getLogId() {
                return logId;
            }

            public void setLogId(String logId) {
                this.logId = logId;
            }
        }
    }
}
