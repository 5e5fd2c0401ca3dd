/*
 * Request body for the staff result query. The presenter turns it into JSON and posts it, so the
 * JSON keys come from these field names. The activity fills it in once from the search conditions
 * and then changes only the page field while paging.
 */
package com.zalnonex.oemp.hr.detail.result;

import java.util.List;

public class HrmDetailResultGetBean {

    /**
     * companyId : 公司id
     * departmentId : 部门id
     * titleId : 岗位title
     * serviceGradeId : 岗位grade
     * genderId : 性别
     */

    private String companyId;
    private String departmentId;
    private String titleId;
    private String serviceGradeId;
    private String genderId;
    /**
     * The activity stores the start of the birth date range in birthdayUp and its end in
     * birthdayDown.
     */
    private String birthdayUp;
    private String birthdayDown;
    /**
     * The entry time range uses the same mapping: its start goes in entryTimeUp and its end in
     * entryTimeDown.
     */
    private String entryTimeUp;
    private String entryTimeDown;
    /**
     * The page number, counting from 1. It is the only field the activity changes after setup, on
     * refresh, load-more and failure.
     */
    private int page;

    /**
     * The searched user name. The activity sends "" when no name was given.
     */
    private String strName;
    /**
     * These two fields are lists of ids. The activity copies them from the work status and work
     * type selections without changing them.
     */
    private List<String> staffStateId;
    private List<String> jobCategoryId;

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getServiceGradeId() {
        return serviceGradeId;
    }

    public void setServiceGradeId(String serviceGradeId) {
        this.serviceGradeId = serviceGradeId;
    }

    public String getGenderId() {
        return genderId;
    }

    public void setGenderId(String genderId) {
        this.genderId = genderId;
    }

    public String getBirthdayUp() {
        return birthdayUp;
    }

    public void setBirthdayUp(String birthdayUp) {
        this.birthdayUp = birthdayUp;
    }

    public String getBirthdayDown() {
        return birthdayDown;
    }

    public void setBirthdayDown(String birthdayDown) {
        this.birthdayDown = birthdayDown;
    }

    public String getEntryTimeUp() {
        return entryTimeUp;
    }

    public void setEntryTimeUp(String entryTimeUp) {
        this.entryTimeUp = entryTimeUp;
    }

    public String getEntryTimeDown() {
        return entryTimeDown;
    }

    public void setEntryTimeDown(String entryTimeDown) {
        this.entryTimeDown = entryTimeDown;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The getter returns List<?> while the setter takes List<String>, so callers read the elements
     * untyped.
     */
    public List<?> getStaffStateId() {
        return staffStateId;
    }

    public void setStaffStateId(List<String> staffStateId) {
        this.staffStateId = staffStateId;
    }

    public List<?> getJobCategoryId() {
        return jobCategoryId;
    }

    public void setJobCategoryId(List<String> jobCategoryId) {
        this.jobCategoryId = jobCategoryId;
    }
}
