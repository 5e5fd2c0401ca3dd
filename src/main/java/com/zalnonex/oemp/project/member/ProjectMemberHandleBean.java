/*
 * Wraps the answer to a removal or handover check in a DataBean of an int code and a message
 * string.
 */
package com.zalnonex.oemp.project.member;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of the check before a removal or handover; data.code 200 allows it, 500 refuses with data.msg.
 */
public class ProjectMemberHandleBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive, so an unset code reads 0, which matches neither 200 nor 500; treat it as
         * neither allowed nor refused.
         */
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
