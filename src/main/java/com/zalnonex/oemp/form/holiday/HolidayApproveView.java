/*
 * Adds to the base approve view a call that receives the loaded leave bean.
 */
package com.zalnonex.oemp.form.holiday;

import com.zalnonex.oemp.base.BaseApproveView;
import com.zalnonex.oemp.bean.HolidayApproveInfoBean;

public interface HolidayApproveView extends BaseApproveView{

    void showData(HolidayApproveInfoBean bean);
}
