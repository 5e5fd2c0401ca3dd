/*
 * Carries the signing reply as a list of SignBean in data, beside the inherited BaseBean fields.
 * Nothing here checks its length against the keys that were sent.
 */
package com.zalnonex.oemp.webprinter.confirm;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the file signing: one signed file with its page count per uploaded file.
 */
public class PrinterSignResult extends BaseBean {

    private List<SignBean> data;

    public List<SignBean> getData() {
        return data;
    }

    public void setData(List<SignBean> data) {
        this.data = data;
    }
}
