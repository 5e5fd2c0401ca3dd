/*
 * Declares the view callbacks for showing meeting filter options and toggling the float button.
 */
package com.zalnonex.oemp.meeting;

import com.zalnonex.oemp.approve.FormFilter;
import com.zalnonex.oemp.base.BaseView;

public interface MeetingView extends BaseView {

    void showScreen(FormFilter formFilter);

    void showFloatButton(boolean judge);
}
