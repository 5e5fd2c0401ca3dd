/*
 * Extends BaseBean with one nested data object that holds a flag, a project number and its order
 * number. The data object is null until it is set, so check it before reading any of its fields.
 */
package com.zalnonex.oemp.project.add.code;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of the project number rule: with state true the server gives the number.
 */
public class GetCodeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * state is a primitive, so a reply without it reads as false and cannot be told apart from
         * an explicit false.
         */
        private boolean state;
        private String code;
        private String codeOrderNumber;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCodeOrderNumber() {
            return codeOrderNumber;
        }

        public void setCodeOrderNumber(String codeOrderNumber) {
            this.codeOrderNumber = codeOrderNumber;
        }
    }
}
