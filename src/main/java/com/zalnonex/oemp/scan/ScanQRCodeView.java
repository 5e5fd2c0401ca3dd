/*
 * A view type for the scan screen that adds nothing to BaseView.
 */
package com.zalnonex.oemp.scan;

import com.zalnonex.oemp.base.BaseView;

public interface ScanQRCodeView extends BaseView {
}
