/*
 * Getter/setter holder for the loan record nested in a reimbursement's data. Every field is a
 * String, the amounts and the request date included, so nothing here parses, formats or adds
 * numbers. The presenter hands the whole object, together with the cost total, to the view's
 * finance step.
 */
package com.zalnonex.oemp.form.reimburse;

/**
 * 借款对象
 */

public class BorMoneyObjBean {
    /**
     * Fields stay null until they are set or filled from a response, and the getters return them
     * unchanged.
     */
    private String borMoneyId;
    private String code;
    private String borMoneySum;
    private String borMoneyType;
    private String offsetSum;
    private String getSum;
    private String requestDate;

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getBorMoneyId() {
        return borMoneyId;
    }

    public void setBorMoneyId(String borMoneyId) {
        this.borMoneyId = borMoneyId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBorMoneySum() {
        return borMoneySum;
    }

    public void setBorMoneySum(String borMoneySum) {
        this.borMoneySum = borMoneySum;
    }

    public String getBorMoneyType() {
        return borMoneyType;
    }

    public void setBorMoneyType(String borMoneyType) {
        this.borMoneyType = borMoneyType;
    }

    public String getOffsetSum() {
        return offsetSum;
    }

    public void setOffsetSum(String offsetSum) {
        this.offsetSum = offsetSum;
    }

    public String getGetSum() {
        return getSum;
    }

    public void setGetSum(String getSum) {
        this.getSum = getSum;
    }
}
