/*
 * Holds the parsed reply to the per-day attendance request: a status code, a message, a ts string
 * and a DataBean of four head counts plus two department lists. HrManagePresenter reads code first
 * and only touches data when it equals 200. It then copies every DataBean value into an existing
 * HrManageBean. The lists use HrManageBean's PartArrBean element type, which lets them be handed
 * over to that bean without conversion.
 */
package com.zalnonex.oemp.hr.manage;

import java.util.List;

public class HrManageBottomBean {

    /**
     * Status from the server; HrManagePresenter treats any value other than 200 as a refused
     * request.
     */
    private int code;
    private String msg;
    private String ts;
    /**
     * Only read when code is 200; on any other code the presenter ignores it.
     */
    private DataBean data;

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

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int totalUserAlreadyAttend;
        private int totalNumUsers;
        private int totalNumNoAttendUsers;
        private int totalNumUserNeedAttend;
        /**
         * The element type is shared with HrManageBean, so its setUpPartArr and setDownPartArr
         * accept these lists as they stand.
         */
        private List<HrManageBean.DataBean.PartArrBean> upPartArr;
        private List<HrManageBean.DataBean.PartArrBean> downPartArr;

        public int getTotalUserAlreadyAttend() {
            return totalUserAlreadyAttend;
        }

        public void setTotalUserAlreadyAttend(int totalUserAlreadyAttend) {
            this.totalUserAlreadyAttend = totalUserAlreadyAttend;
        }

        public int getTotalNumUsers() {
            return totalNumUsers;
        }

        public void setTotalNumUsers(int totalNumUsers) {
            this.totalNumUsers = totalNumUsers;
        }

        public int getTotalNumNoAttendUsers() {
            return totalNumNoAttendUsers;
        }

        public void setTotalNumNoAttendUsers(int totalNumNoAttendUsers) {
            this.totalNumNoAttendUsers = totalNumNoAttendUsers;
        }

        public int getTotalNumUserNeedAttend() {
            return totalNumUserNeedAttend;
        }

        public void setTotalNumUserNeedAttend(int totalNumUserNeedAttend) {
            this.totalNumUserNeedAttend = totalNumUserNeedAttend;
        }

        public List<HrManageBean.DataBean.PartArrBean> getUpPartArr() {
            return upPartArr;
        }

        public void setUpPartArr(List<HrManageBean.DataBean.PartArrBean> upPartArr) {
            this.upPartArr = upPartArr;
        }

        public List<HrManageBean.DataBean.PartArrBean> getDownPartArr() {
            return downPartArr;
        }

        public void setDownPartArr(List<HrManageBean.DataBean.PartArrBean> downPartArr) {
            this.downPartArr = downPartArr;
        }
    }
}
