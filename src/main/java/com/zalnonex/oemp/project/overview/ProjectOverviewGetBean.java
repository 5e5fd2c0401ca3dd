/*
 * Models one page of overview cards as a list of DataBean, one per project. Each card joins the
 * project's identity and parent list, its schedule figures, task and attendance counts, budget and
 * cost amounts with their shares, and two breakdown lists of CostMsgBean and TaskMsgBean rows.
 * Nothing is computed here: every figure is stored exactly as set. The expand flag sits beside the
 * data as per-card state.
 */
package com.zalnonex.oemp.project.overview;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of one page of the project overview cards.
 */
public class ProjectOverviewGetBean extends BaseBean {
    /**
     * Stays null until setData runs, so a caller must tell a null list apart from an empty page
     * before reading its size.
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
        private String avatar;
        private String principal;
        private String projectLevel;
        /**
         * The parent entries are kept as a list of strings in the order given, and the list is
         * null until set.
         */
        private List<String> parent;
        /**
         * endTime is kept as text and timeDiff as a separate int. Nothing here derives one from
         * the other, so the two can disagree if only one is set.
         */
        private String endTime;
        private int timeDiff;
        /**
         * Completeness and the task and attendance counts are ints, so they hold whole numbers
         * only. A count that is never set reads 0, which looks the same as a real zero; for
         * example, beLate 0 cannot tell "none late" from "not given".
         */
        private int projectCompleteness;
        private int allTaskCount;
        private int beLate;
        private int turnOutForWork;
        private int noTurnOutForWork;
        /**
         * Money amounts on the card (budget, cost, exceedMomey) are strings, shown as given, so
         * any sum or comparison needs parsing first. The float shares beside them (budgetPercent,
         * exceedPercent) are not recomputed from these strings.
         */
        private String budget;
        private float budgetPercent;
        private String cost;
        /**
         * exceed is stored on its own and is not worked out from cost and budget. A card shows
         * whatever exceedMomey and exceedPercent it was given next to this flag.
         */
        private boolean exceed;
        private String exceedMomey;
        private float exceedPercent;
        /**
         * Both breakdown lists are null until set. Each element carries its own percent, and
         * nothing here checks that the shares add up to a whole.
         */
        private List<CostMsgBean> costMsg;
        private List<TaskMsgBean> taskMsg;
        /**
         * A primitive kept beside the reply data. It reads false on every new card until setExpand
         * is called.
         */
        private boolean expand;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public String getProjectLevel() {
            return projectLevel;
        }

        public void setProjectLevel(String projectLevel) {
            this.projectLevel = projectLevel;
        }

        public List<String> getParent() {
            return parent;
        }

        public void setParent(List<String> parent) {
            this.parent = parent;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getTimeDiff() {
            return timeDiff;
        }

        public void setTimeDiff(int timeDiff) {
            this.timeDiff = timeDiff;
        }

        public int getProjectCompleteness() {
            return projectCompleteness;
        }

        public void setProjectCompleteness(int projectCompleteness) {
            this.projectCompleteness = projectCompleteness;
        }

        public int getAllTaskCount() {
            return allTaskCount;
        }

        public void setAllTaskCount(int allTaskCount) {
            this.allTaskCount = allTaskCount;
        }

        public int getBeLate() {
            return beLate;
        }

        public void setBeLate(int beLate) {
            this.beLate = beLate;
        }

        public int getTurnOutForWork() {
            return turnOutForWork;
        }

        public void setTurnOutForWork(int turnOutForWork) {
            this.turnOutForWork = turnOutForWork;
        }

        public int getNoTurnOutForWork() {
            return noTurnOutForWork;
        }

        public void setNoTurnOutForWork(int noTurnOutForWork) {
            this.noTurnOutForWork = noTurnOutForWork;
        }

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public float getBudgetPercent() {
            return budgetPercent;
        }

        public void setBudgetPercent(float budgetPercent) {
            this.budgetPercent = budgetPercent;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public boolean isExceed() {
            return exceed;
        }

        public void setExceed(boolean exceed) {
            this.exceed = exceed;
        }

        public String getExceedMomey() {
            return exceedMomey;
        }

        public void setExceedMomey(String exceedMomey) {
            this.exceedMomey = exceedMomey;
        }

        public float getExceedPercent() {
            return exceedPercent;
        }

        public void setExceedPercent(float exceedPercent) {
            this.exceedPercent = exceedPercent;
        }

        public List<CostMsgBean> getCostMsg() {
            return costMsg;
        }

        public void setCostMsg(List<CostMsgBean> costMsg) {
            this.costMsg = costMsg;
        }

        public List<TaskMsgBean> getTaskMsg() {
            return taskMsg;
        }

        public void setTaskMsg(List<TaskMsgBean> taskMsg) {
            this.taskMsg = taskMsg;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        /**
         * One line of the cost breakdown: a name, an amount kept as text, and its share as a
         * float.
         */
        public static class CostMsgBean {
            private String name;
            private String money;
            private float percent;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public float getPercent() {
                return percent;
            }

            public void setPercent(float percent) {
                this.percent = percent;
            }
        }

        /**
         * One line of the task breakdown: a key string, a whole-number count and its share as a
         * float. count and percent are set separately, so changing count does not change percent.
         */
        public static class TaskMsgBean {
            private String key;
            private int count;
            private float percent;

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
        }
    }
}
