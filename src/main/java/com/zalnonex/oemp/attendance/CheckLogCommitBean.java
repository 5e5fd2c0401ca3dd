/*
 * Gson fills the envelope fields from BaseBean and the data object below. Nothing here checks the
 * code, so a reader must do that before trusting data.
 */
package com.zalnonex.oemp.attendance;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply to the question whether today's work log still needs a reminder, filled by Gson.
 * notice true means the reminder dialog shows msg.
 */
public class CheckLogCommitBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This is a primitive, so a reply without notice reads as false.
         */
        private boolean notice;
        private String msg;

        public boolean isNotice() {
            return notice;
        }

        public void setNotice(boolean notice) {
            this.notice = notice;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
