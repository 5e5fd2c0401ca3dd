/*
 * Empty view contract for the detail screen, implemented by PrinterDetailActivity.
 */
package com.zalnonex.oemp.webprinter.detail;

import com.zalnonex.oemp.base.BaseView;

public interface PrinterDetailView extends BaseView {
}
