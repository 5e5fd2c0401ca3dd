/*
 * Wraps the asset rows of a check, together with the skip flag, inside data.
 */
package com.zalnonex.oemp.property.check.detail;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the assets of a check; skip other than "no" means the agent lost the right to check.
 */
public class PropertyCheckDetailListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PropertyCheckDetailBean> data;
        /**
         * skip is a plain string that this class does not interpret, so the comparison with "no"
         * happens wherever it is read.
         */
        private String skip;

        public List<PropertyCheckDetailBean> getData() {
            return data;
        }

        public void setData(List<PropertyCheckDetailBean> data) {
            this.data = data;
        }

        public String getSkip() {
            return skip;
        }

        public void setSkip(String skip) {
            this.skip = skip;
        }
    }
}
