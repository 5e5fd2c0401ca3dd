/*
 * Callbacks through which the presenter delivers printer lists and online-check results.
 */
package com.zalnonex.oemp.webprinter;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface PrinterListView extends BaseView {
    void showList(List<PrinterBean> data);

    void showOnline(PrinterOnLineBean bean);
}
