/*
 * Models one printer's detail reply, where data is a single DataBean, not a list. The scope
 * appears twice: verifyId holds the raw ids and verifyMsg holds VerifyMsgBean members with names.
 * PrinterEditInfo sends the same scope fields back, but its administrator is only an id string,
 * not the id and name object kept here.
 */
package com.zalnonex.oemp.webprinter.edit;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of one printer's detail: remark, printer and device names, its administrator and the
 * scope of users allowed to print (verifyType with the ids and the members).
 */
public class PrinterDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String remark;
        /**
         * printer and device are separate names, and nothing here ties one to the other.
         */
        private String printer;
        private String device;
        /**
         * A single administrator despite the plural name; PrinterEditInfo sends back only its id.
         */
        private AdministratorsBean administrators;
        /**
         * Held as text; this class defines no allowed values and does not check the type against
         * the ids.
         */
        private String verifyType;
        /**
         * verifyId and verifyMsg describe the same members in two forms. Nothing here keeps their
         * lengths or order in step, so code pairing them by index must check both.
         */
        private List<String> verifyId;
        private List<VerifyMsgBean> verifyMsg;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPrinter() {
            return printer;
        }

        public void setPrinter(String printer) {
            this.printer = printer;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public AdministratorsBean getAdministrators() {
            return administrators;
        }

        public void setAdministrators(AdministratorsBean administrators) {
            this.administrators = administrators;
        }

        public String getVerifyType() {
            return verifyType;
        }

        public void setVerifyType(String verifyType) {
            this.verifyType = verifyType;
        }

        public List<String> getVerifyId() {
            return verifyId;
        }

        public void setVerifyId(List<String> verifyId) {
            this.verifyId = verifyId;
        }

        public List<VerifyMsgBean> getVerifyMsg() {
            return verifyMsg;
        }

        public void setVerifyMsg(List<VerifyMsgBean> verifyMsg) {
            this.verifyMsg = verifyMsg;
        }

        public static class AdministratorsBean {

            private String id;
            private String name;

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
        }
    }
}
