/*
 * Wraps one nested DataBean whose only field, skip, is text. No comparison happens here, so a
 * reader testing skip against "no" must also cope with data or skip being null.
 */
package com.zalnonex.oemp.property.detail.detail;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of a check action; skip other than "no" means the agent lost the right to check.
 */
public class CheckWithVerifyBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String skip;

        public String getSkip() {
            return skip;
        }

        public void setSkip(String skip) {
            this.skip = skip;
        }
    }
}
