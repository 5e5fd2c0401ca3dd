/*
 * Carries the single completeness flag inside a nested DataBean, next to the BaseBean fields; data
 * is null until set.
 */
package com.zalnonex.oemp.personal;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of the personal-info completeness check: state true means the info is complete.
 */
public class CheckPerfectBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive boolean, so a missing value reads as false, that is, as incomplete.
         */
        private boolean state;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
}
