/*
 * Carries the group id, the page number and the list type used to fetch checks.
 */
package com.zalnonex.oemp.property.check.list;

/**
 * Request body of one page of a group's checks (type already or over).
 */
public class PropertyCheckListInfo {
    private String groupId;
    /**
     * page is an int, so a page that is never set reads 0. type is a free string with no check
     * here.
     */
    private int page;
    private String type;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
