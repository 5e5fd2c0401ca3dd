/*
 * Wraps the header reply in a DataBean of a title list and two sums, affirm and unconfirmed.
 */
package com.zalnonex.oemp.project.overview.cost.detail;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the cost detail header: the path of the cost type and the confirmed and unconfirmed sums.
 */
public class ProjectCostDetailHeaderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The path is held as a list of strings in the order given, and stays null until set.
         */
        private List<String> title;
        /**
         * Both sums are strings, shown as given. Nothing here adds them or checks them against any
         * total.
         */
        private String affirm;
        private String unconfirmed;

        public List<String> getTitle() {
            return title;
        }

        public void setTitle(List<String> title) {
            this.title = title;
        }

        public String getAffirm() {
            return affirm;
        }

        public void setAffirm(String affirm) {
            this.affirm = affirm;
        }

        public String getUnconfirmed() {
            return unconfirmed;
        }

        public void setUnconfirmed(String unconfirmed) {
            this.unconfirmed = unconfirmed;
        }
    }
}
