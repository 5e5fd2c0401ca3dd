/*
 * Holds the allowed actions as a bare list of strings. A caller tests membership by text and must
 * cope with a null or empty list.
 */
package com.zalnonex.oemp.property.detail.detail;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of what the user may do with an asset (scrap, update, borrow, receive, return ...).
 */
public class PropertyPower extends BaseBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
