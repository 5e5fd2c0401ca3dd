/*
 * Contract the record presenter uses to deliver a page of records, which is appended when hasPage
 * is true.
 */
package com.zalnonex.oemp.webprinter.record;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface PrinterRecordView extends BaseView {
    void showRecordList(List<PrinterRecordBean.DataBean.ListBean> list, boolean hasPage);
}
