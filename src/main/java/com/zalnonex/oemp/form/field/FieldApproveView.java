/*
 * Adds one call to the base approval view, for showing a loaded field-work application.
 */
package com.zalnonex.oemp.form.field;

import com.zalnonex.oemp.base.BaseApproveView;
import com.zalnonex.oemp.bean.FieldApproveInfoBean;

public interface FieldApproveView extends BaseApproveView {

    void showData(FieldApproveInfoBean info);

}
