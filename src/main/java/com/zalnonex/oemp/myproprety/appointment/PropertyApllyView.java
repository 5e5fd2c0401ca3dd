/*
 * View contract for the application screen, receiving the server's success result.
 */
package com.zalnonex.oemp.myproprety.appointment;

import com.zalnonex.oemp.base.BaseView;

public interface PropertyApllyView extends BaseView {
    void postPropertyApply(PropertyApllyBean propertyApllyBean);
}
