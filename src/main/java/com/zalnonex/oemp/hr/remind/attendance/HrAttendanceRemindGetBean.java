/*
 * Holds the paging and filter values for one list request: a page number, a date string, a tab
 * type and its detail, with no defaults except page starting at 0.
 */
package com.zalnonex.oemp.hr.remind.attendance;

import java.io.Serializable;

/**
 * Body of an attendance reminder list request, serialized to JSON; Serializable because it reaches
 * the list fragment in its arguments. type is the tab id, typeDetail the reminder detail (empty for
 * the plain attendance states).
 */
public class HrAttendanceRemindGetBean implements Serializable {

    private int page;
    private String date;
    private String type;
    /**
     * No serialVersionUID is declared, so adding a field changes the id Java derives when reading
     * it back.
     */
    private String typeDetail;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeDetail() {
        return typeDetail;
    }

    public void setTypeDetail(String typeDetail) {
        this.typeDetail = typeDetail;
    }
}
