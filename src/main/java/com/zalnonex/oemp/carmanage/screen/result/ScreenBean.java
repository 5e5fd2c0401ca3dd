/*
 * Holds one filter-summary row: a title, a row type and the values to show. The activity builds
 * MIX rows from two date values joined by linkText, and LIST rows from a list of labels.
 */
package com.zalnonex.oemp.carmanage.screen.result;

import java.util.ArrayList;

public class ScreenBean {
    /**
     * Row kinds stored in type; in the shown code only MIX and LIST are assigned.
     */
    public static final int MIX = 0x00;
    public static final int SINGLE = 0x01;
    public static final int LIST = 0x02;

    private String title;
    private int type;
    private String linkText;
    private String content;
    /**
     * setWrapList stores the list it is given as the same reference.
     */
    private ArrayList<String> wrapList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<String> getWrapList() {
        return wrapList;
    }

    public void setWrapList(ArrayList<String> wrapList) {
        this.wrapList = wrapList;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
