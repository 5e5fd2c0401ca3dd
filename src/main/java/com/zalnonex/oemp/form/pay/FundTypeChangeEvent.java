/*
 * Pairs a display name with its id. The two are set independently, so a caller must set both to
 * keep them in agreement.
 */
package com.zalnonex.oemp.form.pay;

/**
 * Posted when the auditor picks another fund type: its name and id.
 */
public class FundTypeChangeEvent {

    private String fundType;
    private String fundTypeId;

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getFundTypeId() {
        return fundTypeId;
    }

    public void setFundTypeId(String fundTypeId) {
        this.fundTypeId = fundTypeId;
    }
}
