/*
 * Callbacks for the list screen: showList receives the printer list, which may be null, and
 * showOnline receives the chosen printer's online check reply.
 */
package com.zalnonex.oemp.webprinter.web;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.webprinter.PrinterBean;
import com.zalnonex.oemp.webprinter.PrinterOnLineBean;

import java.util.List;

public interface WebPrinterListView extends BaseView {
    void showList(List<PrinterBean> data);

    void showOnline(PrinterOnLineBean data);
}
