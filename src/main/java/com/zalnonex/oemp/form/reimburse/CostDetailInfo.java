/*
 * One cost line of a reimbursement: category name and id, reason and sum, all Strings. Lists of
 * these arrive inside the approve data and go back out in the presenter's secondAgree request.
 */
package com.zalnonex.oemp.form.reimburse;

/**
 * 费用明细
 */
public class CostDetailInfo {
    private String costCategory;
    private String costCategoryId;
    private String costReason;
    private String sum;

    public String getCostCategory() {
        return costCategory;
    }

    public void setCostCategory(String costCategory) {
        this.costCategory = costCategory;
    }

    public String getCostCategoryId() {
        return costCategoryId;
    }

    public void setCostCategoryId(String costCategoryId) {
        this.costCategoryId = costCategoryId;
    }

    public String getCostReason() {
        return costReason;
    }

    public void setCostReason(String costReason) {
        this.costReason = costReason;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
