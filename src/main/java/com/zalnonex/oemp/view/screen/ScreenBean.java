/*
 * Serializable holder for one filter entry: a title, a type code, a list of option strings, link
 * text and a content string, each with a plain getter and setter. ScreenView reads the type to
 * choose how the entry is laid out.
 */
package com.zalnonex.oemp.view.screen;

import java.io.Serializable;
import java.util.ArrayList;

public class ScreenBean implements Serializable {
    /**
     * Values for type: MIX and LIST show the wrap list as option tags, while SINGLE uses the title
     * and content.
     */
    public static final int MIX = 0;
    public static final int SINGLE = 1;
    public static final int LIST = 2;

    private static final long serialVersionUID = -9135871875631167416L;
    private String title;
    private int type;
    private ArrayList<String> wrapList;
    private String linkText;
    private String content;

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
