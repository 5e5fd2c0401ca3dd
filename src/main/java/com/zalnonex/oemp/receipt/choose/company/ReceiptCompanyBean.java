/*
 * Wraps the list of Company results under data; data is null until set and may be empty.
 */
package com.zalnonex.oemp.receipt.choose.company;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the company search: the companies whose name matches.
 */
public class ReceiptCompanyBean extends BaseBean {

    private List<Company> data;

    public List<Company> getData() {
        return data;
    }

    public void setData(List<Company> data) {
        this.data = data;
    }
}
