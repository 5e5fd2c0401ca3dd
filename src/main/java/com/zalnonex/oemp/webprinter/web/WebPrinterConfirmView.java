/*
 * Callbacks the confirm presenter uses: showList receives the built task rows plus the more flag,
 * and showResult receives the task creation reply.
 */
package com.zalnonex.oemp.webprinter.web;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.webprinter.confirm.PrinterConfirmBean;
import com.zalnonex.oemp.webprinter.confirm.TaskGroup;

import java.util.List;

public interface WebPrinterConfirmView extends BaseView {

    void showResult(PrinterConfirmBean data);

    void showList(List<TaskGroup> listPrint, boolean more);
}
