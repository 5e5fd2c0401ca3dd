/*
 * Callbacks the presenter uses to deliver loaded details and successful edits.
 */
package com.zalnonex.oemp.webprinter.edit;

import com.zalnonex.oemp.base.BaseView;

public interface PrinterEditView extends BaseView {
    void showDetail(PrinterDetailBean data);

    void showEditSuccess(PrinterEditBean data);
}
