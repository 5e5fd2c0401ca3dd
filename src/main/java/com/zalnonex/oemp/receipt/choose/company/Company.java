/*
 * Has the same four fields as VerifyMsgBean, Post and PostLevel but shares no type with them.
 * Moving a chosen company into one of those types means copying id, name, check and allParent one
 * by one.
 */
package com.zalnonex.oemp.receipt.choose.company;

import java.io.Serializable;
import java.util.List;

/**
 * One company of the company picker; passed between the pickers and the share scope screens.
 */
public class Company implements Serializable {

    private String id;
    private String name;
    /**
     * check starts false, so a company stays unchosen until setCheck(true).
     */
    private boolean check;
    /**
     * Serialization carries allParent only if the list assigned to it is serializable.
     */
    private List<String> allParent;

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
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<String> getAllParent() {
        return allParent;
    }

    public void setAllParent(List<String> allParent) {
        this.allParent = allParent;
    }
}
