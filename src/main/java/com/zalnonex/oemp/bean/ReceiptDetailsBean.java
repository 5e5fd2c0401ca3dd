/*
 * Wraps the details of one receipt: the outer class extends BaseBean and holds a single DataBean
 * whose fields are plain text, apart from a list of VerifyMsgBean entries. Nothing is parsed or
 * checked here, so dutyParagraph, phone and bankAccount keep whatever text was set. The
 * verification entry type is declared in the receipt add package, so changing it affects this bean
 * too.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.receipt.add.VerifyMsgBean;

import java.util.List;

/**
 * 发票详情
 */
public class ReceiptDetailsBean extends BaseBean {

    /**
     * Null until setData is called. Check it before reading any receipt field.
     */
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
        private String dutyParagraph;
        private String companyAddress;
        private String phone;
        private String depositBank;
        private String bankAccount;
        /**
         * The field name starts with two capitals and its accessors are getQRcode and setQRcode.
         * Keep this spelling for anything that maps fields or accessors by name.
         */
        private String QRcode;
        /**
         * Kept as text. This class does not tie its value to the contents of verifyMsg.
         */
        private String verifyType;
        /**
         * Holds the stored list reference with no copy and is null when never set, so a missing
         * list and an empty one can be told apart.
         */
        private List<VerifyMsgBean> verifyMsg;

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

        public String getDutyParagraph() {
            return dutyParagraph;
        }

        public void setDutyParagraph(String dutyParagraph) {
            this.dutyParagraph = dutyParagraph;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDepositBank() {
            return depositBank;
        }

        public void setDepositBank(String depositBank) {
            this.depositBank = depositBank;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getQRcode() {
            return QRcode;
        }

        public void setQRcode(String QRcode) {
            this.QRcode = QRcode;
        }

        public String getVerifyType() {
            return verifyType;
        }

        public void setVerifyType(String verifyType) {
            this.verifyType = verifyType;
        }

        public List<VerifyMsgBean> getVerifyMsg() {
            return verifyMsg;
        }

        public void setVerifyMsg(List<VerifyMsgBean> verifyMsg) {
            this.verifyMsg = verifyMsg;
        }
    }
}
