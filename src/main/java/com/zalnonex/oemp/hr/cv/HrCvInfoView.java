package com.zalnonex.oemp.hr.cv;

import com.zalnonex.oemp.base.BaseView;

/**
 * Callbacks receiving the parsed QR code bean or a failure message.
 */
public interface HrCvInfoView extends BaseView {
    void getCodeSuccess(HrCvInfoCodeBean bean);

    void getCodeFailed(String msg);
}
