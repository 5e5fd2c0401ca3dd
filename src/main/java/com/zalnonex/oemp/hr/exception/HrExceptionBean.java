/*
 * Carries the request body for an HR change submission. HrExceptionPresenter.doException
 * serializes an instance to JSON with GsonUtils, so with Gson's default naming each field name,
 * spelled exactly as declared, becomes a JSON key. Alongside the change type, reason, effective
 * date and remark, it holds now/new pairs for title, service grade, direct supervisor and
 * department.
 */
package com.zalnonex.oemp.hr.exception;

public class HrExceptionBean {
    private String id;
    /**
     * The key changgeType is also typed by hand in the JSON built by HrExceptionPresenter.getInfo
     * and doCancel. Renaming this field would change the serialized key, and this body would then
     * disagree with those.
     */
    private String changgeType;
    private String changeReason;
    private String effectiveDate;
    /**
     * Each attribute appears as a now/new pair of plain strings. Nothing here checks or converts
     * their format, and the same holds for effectiveDate.
     */
    private String newTitleId;
    private String nowTitleId;
    private String newServiceGradeId;
    private String nowServiceGradeId;
    private String newDirectSupervisorId;
    private String nowDirectSupervisorId;
    private String newDepartment;
    private String nowDepartment;
    private String remark;

    /**
     * Getters and setters only read and write fields; no value is validated, so any field can be
     * null when it is sent.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChanggeType() {
        return changgeType;
    }

    public void setChanggeType(String changgeType) {
        this.changgeType = changgeType;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getNewTitleId() {
        return newTitleId;
    }

    public void setNewTitleId(String newTitleId) {
        this.newTitleId = newTitleId;
    }

    public String getNowTitleId() {
        return nowTitleId;
    }

    public void setNowTitleId(String nowTitleId) {
        this.nowTitleId = nowTitleId;
    }

    public String getNewServiceGradeId() {
        return newServiceGradeId;
    }

    public void setNewServiceGradeId(String newServiceGradeId) {
        this.newServiceGradeId = newServiceGradeId;
    }

    public String getNowServiceGradeId() {
        return nowServiceGradeId;
    }

    public void setNowServiceGradeId(String nowServiceGradeId) {
        this.nowServiceGradeId = nowServiceGradeId;
    }

    public String getNewDirectSupervisorId() {
        return newDirectSupervisorId;
    }

    public void setNewDirectSupervisorId(String newDirectSupervisorId) {
        this.newDirectSupervisorId = newDirectSupervisorId;
    }

    public String getNowDirectSupervisorId() {
        return nowDirectSupervisorId;
    }

    public void setNowDirectSupervisorId(String nowDirectSupervisorId) {
        this.nowDirectSupervisorId = nowDirectSupervisorId;
    }

    public String getNewDepartment() {
        return newDepartment;
    }

    public void setNewDepartment(String newDepartment) {
        this.newDepartment = newDepartment;
    }

    public String getNowDepartment() {
        return nowDepartment;
    }

    public void setNowDepartment(String nowDepartment) {
        this.nowDepartment = nowDepartment;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
