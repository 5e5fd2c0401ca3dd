/*
 * Models one page of cost records as a list of DataBean. Each record holds the requester and
 * avatar, the cost type and its parent, the amount, pay time, remark and type, all as strings.
 */
package com.zalnonex.oemp.project.overview.cost.detail;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of one page of cost records.
 */
public class ProjectCostDetailBean extends BaseBean {
    /**
     * Null until setData runs, so a caller must tell a null list apart from an empty page.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String avatar;
        private String costType;
        /**
         * money is text, shown as given; sorting or totalling records needs it parsed first.
         */
        private String money;
        /**
         * parent here is a single string, unlike the list-valued parent fields of the overview
         * beans.
         */
        private String parent;
        /**
         * payTime is a string, so any ordering by date depends on its text form.
         */
        private String payTime;
        private String remark;
        private String requester;
        private String type;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCostType() {
            return costType;
        }

        public void setCostType(String costType) {
            this.costType = costType;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getParent() {
            return parent;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRequester() {
            return requester;
        }

        public void setRequester(String requester) {
            this.requester = requester;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
