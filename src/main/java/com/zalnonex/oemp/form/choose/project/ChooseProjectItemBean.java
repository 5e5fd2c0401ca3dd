/*
 * id, name and count come from the reply; pinyin starts null and stays null until the client sets
 * it.
 */
package com.zalnonex.oemp.form.choose.project;

import java.io.Serializable;

/**
 * One project of the project picker; count is the number of sub-projects, pinyin is filled on
 * the client from the name. Returned to the forms as the "project" extra.
 */
public class ChooseProjectItemBean implements Serializable {

    private String id;
    private String name;
    /**
     * A primitive int, so a missing count reads as 0, the same as having no sub-projects.
     */
    private int count;
    private String pinyin;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
