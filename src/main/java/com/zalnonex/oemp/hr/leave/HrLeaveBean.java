/*
 * Mutable holder for one dimission record: the leave, salary and insurance dates as yyyy-MM-dd
 * strings, the reason id and its display name, a remark and an id. HrLeaveActivity reads it from
 * the server info to fill the form, and writes the form values back into it before passing it to
 * presenter.doLeave.
 */
package com.zalnonex.oemp.hr.leave;

public class HrLeaveBean {

    /**
     * Display name of the reason, shown in tvReason when a record is loaded.
     */
    private String causeDimissionName;
    /**
     * Overwritten with the activity's intent id just before submitting.
     */
    private String id;
    private String insuranceDate;
    private String dimissionDate;
    private String salaryDate;
    /**
     * Reason id taken from the value of the chosen picker option.
     */
    private String causeDimission;
    private String dimissionRemark;

    public String getCauseDimissionName() {
        return causeDimissionName;
    }

    public void setCauseDimissionName(String causeDimissionName) {
        this.causeDimissionName = causeDimissionName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInsuranceDate() {
        return insuranceDate;
    }

    public void setInsuranceDate(String insuranceDate) {
        this.insuranceDate = insuranceDate;
    }

    public String getDimissionDate() {
        return dimissionDate;
    }

    public void setDimissionDate(String dimissionDate) {
        this.dimissionDate = dimissionDate;
    }

    public String getSalaryDate() {
        return salaryDate;
    }

    public void setSalaryDate(String salaryDate) {
        this.salaryDate = salaryDate;
    }

    public String getCauseDimission() {
        return causeDimission;
    }

    public void setCauseDimission(String causeDimission) {
        this.causeDimission = causeDimission;
    }

    public String getDimissionRemark() {
        return dimissionRemark;
    }

    public void setDimissionRemark(String dimissionRemark) {
        this.dimissionRemark = dimissionRemark;
    }
}
