/*
 * Wraps a response whose data gives an employee's id and name and a dimissionMsg of type
 * HrLeaveBean, held here by reference and replaceable through its setter.
 */
package com.zalnonex.oemp.hr.leave;

import com.zalnonex.oemp.base.BaseBean;

/**
 * An employee and the resignation saved for him, if any, filled by Gson. The screen sets an empty
 * dimissionMsg when there is none and fills it before posting it.
 */
public class HrLeaveGetBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * Null until set; the setter keeps the very object given, so later edits to that object
         * show through this bean.
         */
        private HrLeaveBean dimissionMsg;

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

        public HrLeaveBean getDimissionMsg() {
            return dimissionMsg;
        }

        public void setDimissionMsg(HrLeaveBean dimissionMsg) {
            this.dimissionMsg = dimissionMsg;
        }
    }
}
