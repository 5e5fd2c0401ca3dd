/*
 * Marker view contract for the printer queue screen that adds nothing to BaseView.
 */
package com.zalnonex.oemp.webprinter.queue;

import com.zalnonex.oemp.base.BaseView;

public interface PrinterQueueView extends BaseView {
}
