/*
 * Callbacks the presenter uses to hand the signed rows and the created order to the screen.
 */
package com.zalnonex.oemp.webprinter.confirm;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface PrinterConfirmView extends BaseView {

    void showList(List<TaskGroup> fileSignList, boolean isAdd);

    void showResult(PrinterConfirmBean printerConfirmBean);
}
