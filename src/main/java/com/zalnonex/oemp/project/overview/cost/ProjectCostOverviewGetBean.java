/*
 * Models a project's cost reply as a DataBean with the project's name, level and parent list, its
 * budget and budget share, the consumed sum, and a list of CostBean, one per kind of cost. Each
 * CostBean has its sum, an exceed flag with amount and share, and a list of CostTypeBean rows with
 * id, name, amount and share. CostBean and CostTypeBean implement Serializable, so a cost kind and
 * its rows can go through Java serialization, provided their lists can too. DataBean does not
 * implement Serializable.
 */
package com.zalnonex.oemp.project.overview.cost;

import com.zalnonex.oemp.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a project's costs by kind (payment, reimbursement ...).
 */
public class ProjectCostOverviewGetBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String projectLevel;
        private List<String> parent;
        /**
         * budget and consume are strings, shown as given. budgetPercent is a separate float and is
         * not recomputed from them here.
         */
        private String budget;
        private float budgetPercent;
        private String consume;
        /**
         * One entry per kind of cost, in the order given. The list stays null until set.
         */
        private List<CostBean> cost;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getConsume() {
            return consume;
        }

        public void setConsume(String consume) {
            this.consume = consume;
        }

        public List<CostBean> getCost() {
            return cost;
        }

        public void setCost(List<CostBean> cost) {
            this.cost = cost;
        }

        /**
         * Serializable with no declared serialVersionUID, so the JVM derives one from the class
         * shape. Any field change then stops older serialized copies from being read back.
         */
        public static class CostBean implements Serializable {
            private String type;
            private String sum;
            /**
             * exceed is stored as given rather than derived from sum. exceedMomey and
             * exceedPercent are separate values set beside it.
             */
            private boolean exceed;
            private String exceedMomey;
            private float exceedPercent;
            /**
             * The rows under this kind. Each row's percent is stored as given, so nothing here
             * makes the rows' shares add up to a whole.
             */
            private List<CostTypeBean> costType;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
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

            public List<CostTypeBean> getCostType() {
                return costType;
            }

            public void setCostType(List<CostTypeBean> costType) {
                this.costType = costType;
            }

            /**
             * Must stay Serializable for CostBean to serialize. Writing a CostBean writes every
             * element of costType, and an element that is not serializable throws
             * NotSerializableException.
             */
            public static class CostTypeBean implements Serializable {
                /**
                 * id is kept beside name, so two rows with the same name remain distinct.
                 */
                private String id;
                private String name;
                private String money;
                private float percent;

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
        }
    }
}
