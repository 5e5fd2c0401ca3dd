/*
 * Holds one option of the search; the checked flag starts false, as a boolean field does, until
 * setCheck is called.
 */
package com.zalnonex.oemp.hr.remind.person.search;

/**
 * One choice of the reminder search: a reminder kind and whether it is the checked one. isCheck is
 * also read directly by HrPersonRemindSearchActivity.
 */
public class HrPersonBtnBean {

    private String id;
    private String name;

    /**
     * Package-private rather than private, so code in this package can read or write it without
     * the accessors.
     */
    boolean isCheck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
