/*
 * Holds the created receipts response: the BaseBean envelope plus a data list whose DataBean
 * entries each carry an id, name, dutyParagraph and updatedAt string. Values go in through setters
 * and come back unchanged, with no parsing or checks.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 我创建的发票
 */
public class CreatedReceiptBean extends BaseBean {

    /**
     * Stays null until setData is called, so callers must check it before iterating.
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
        private String dutyParagraph;
        private String updatedAt;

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

        public String getDutyParagraph() {
            return dutyParagraph;
        }

        public void setDutyParagraph(String dutyParagraph) {
            this.dutyParagraph = dutyParagraph;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
