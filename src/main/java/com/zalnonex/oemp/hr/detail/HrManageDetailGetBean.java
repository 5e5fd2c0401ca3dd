/*
 * Serializable request parameters for one people list, holding a job category id, a page number
 * and a name string, passed to each HrPeopleListFragment through its arguments Bundle.
 */
package com.zalnonex.oemp.hr.detail;

import java.io.Serializable;

public class HrManageDetailGetBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances stored in a Bundle readable if the class is edited.
     */
    private static final long serialVersionUID = 6616010299198382951L;
    private String jobCategoryId;
    /**
     * Page number of the list request; HrManageDetailActivity starts every category at 1.
     */
    private int page;
    private String nameStr;


    public String getJobCategoryId() {
        return jobCategoryId;
    }

    public void setJobCategoryId(String jobCategoryId) {
        this.jobCategoryId = jobCategoryId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }


    public String getNameStr() {
        return nameStr;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }
}
