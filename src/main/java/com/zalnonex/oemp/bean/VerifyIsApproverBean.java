/*
 * Holds the reply to whether the signed-in user is an approver, wrapped in a nested Data object
 * under data.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

/**
 * 是否审批人
 */
public class VerifyIsApproverBean extends BaseBean {

    /**
     * Null until set, so a reply without data leaves isApprover unreachable.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * As a primitive, this reads false whenever it was never set.
         */
        private boolean approver;

        public boolean isApprover() {
            return approver;
        }

        public void setApprover(boolean approver) {
            this.approver = approver;
        }
    }
}
