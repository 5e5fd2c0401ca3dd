/*
 * Pairs a group's display name with its list of options. The list is stored and returned as the
 * same object, and it is null until set.
 */
package com.zalnonex.oemp.project.filter;

import java.util.List;

/**
 * A filter group (name) with its options.
 */
public class ConditionBean {
    private String name;
    private List<OptionBean> select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OptionBean> getSelect() {
        return select;
    }

    public void setSelect(List<OptionBean> select) {
        this.select = select;
    }
}
