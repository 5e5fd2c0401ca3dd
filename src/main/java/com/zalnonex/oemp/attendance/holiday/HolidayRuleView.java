/*
 * Callback through which HolidayRulePresenter hands one parsed holiday rule to the screen.
 */
package com.zalnonex.oemp.attendance.holiday;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.Holiday;

public interface HolidayRuleView extends BaseView {

    void showRule(Holiday bean);

}
