/*
 * Holds the printer list reply as a list of PrinterBean entries in data, beside the fields
 * inherited from BaseBean. The list is null until set.
 */
package com.zalnonex.oemp.webprinter;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the printer list: the printers the user may print on.
 */
public class PrinterListBean extends BaseBean {

    private List<PrinterBean> data;

    public List<PrinterBean> getData() {
        return data;
    }

    public void setData(List<PrinterBean> data) {
        this.data = data;
    }
}
