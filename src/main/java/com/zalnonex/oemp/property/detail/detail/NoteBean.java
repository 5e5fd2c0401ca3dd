/*
 * Unlike the other replies, its data field is a single string rather than a nested object or list.
 */
package com.zalnonex.oemp.property.detail.detail;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply refusing an asset view (code 512); data is the note shown.
 */
public class NoteBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
