/*
 * Holds a single FormFilter in data beside BaseBean's own members; the accessors pass the
 * reference through unchanged.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.approve.FormFilter;
import com.zalnonex.oemp.base.BaseBean;

public class FormFilterBean extends BaseBean {

    private FormFilter data;

    public FormFilter getData() {
        return data;
    }

    public void setData(FormFilter data) {
        this.data = data;
    }
}
