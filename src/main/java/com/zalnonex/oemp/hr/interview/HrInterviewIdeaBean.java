/*
 * Holds an interview opinion: an id, a state and a comment, plus a nested ElseMsgBean. The nested
 * bean carries the probation period, probation and regular pay figures, two boolean flags and a
 * remark. There are getters and setters only, so no value is validated or derived.
 */
package com.zalnonex.oemp.hr.interview;

public class HrInterviewIdeaBean {

    private String id;
    private String state;
    private String comment;
    /**
     * This is null until it is set, so callers reading pay fields must check getElseMsg first.
     */
    private ElseMsgBean elseMsg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public ElseMsgBean getElseMsg() {
        return elseMsg;
    }

    public void setElseMsg(ElseMsgBean elseMsg) {
        this.elseMsg = elseMsg;
    }

    public static class ElseMsgBean {
        /**
         * The period and all pay amounts are strings, so no numeric range or unit is enforced
         * here.
         */
        private String probationPeriod;
        private String probationBasePay;
        private String probationTitlepay;
        private String probationAllPpay;
        private String basePay;
        private String titlePay;
        /**
         * allPay and probationAllPpay are stored as given; nothing here checks that they equal the
         * sum of their base and title parts.
         */
        private String allPay;
        /**
         * These primitive booleans default to false when never set, unlike the string fields,
         * which default to null.
         */
        private boolean fiveInsurance;
        private boolean payment;
        private String remark;

        public String getProbationPeriod() {
            return probationPeriod;
        }

        public void setProbationPeriod(String probationPeriod) {
            this.probationPeriod = probationPeriod;
        }

        public String getProbationBasePay() {
            return probationBasePay;
        }

        public void setProbationBasePay(String probationBasePay) {
            this.probationBasePay = probationBasePay;
        }

        public String getProbationTitlepay() {
            return probationTitlepay;
        }

        public void setProbationTitlepay(String probationTitlepay) {
            this.probationTitlepay = probationTitlepay;
        }

        public String getProbationAllPpay() {
            return probationAllPpay;
        }

        public void setProbationAllPpay(String probationAllPpay) {
            this.probationAllPpay = probationAllPpay;
        }

        public String getBasePay() {
            return basePay;
        }

        public void setBasePay(String basePay) {
            this.basePay = basePay;
        }

        public String getTitlePay() {
            return titlePay;
        }

        public void setTitlePay(String titlePay) {
            this.titlePay = titlePay;
        }

        public String getAllPay() {
            return allPay;
        }

        public void setAllPay(String allPay) {
            this.allPay = allPay;
        }

        public boolean isFiveInsurance() {
            return fiveInsurance;
        }

        public void setFiveInsurance(boolean fiveInsurance) {
            this.fiveInsurance = fiveInsurance;
        }

        public boolean isPayment() {
            return payment;
        }

        public void setPayment(boolean payment) {
            this.payment = payment;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
