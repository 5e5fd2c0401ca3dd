/*
 * Binds BasePresenter to PrinterDetailActivity for the detail screen, adding no behavior.
 */
package com.zalnonex.oemp.webprinter.detail;

import com.zalnonex.oemp.base.BasePresenter;

public class PrinterDetailPresenter extends BasePresenter<PrinterDetailActivity> {
}
