/*
 * Callbacks the search presenter uses to deliver fetched conditions, a failure message, and the
 * built filter rows.
 */
package com.zalnonex.oemp.hr.talents.search;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.view.screen.ScreenBean;

import java.util.ArrayList;

public interface HrTalentsSearchView extends BaseView {
    void getConditionSuccess(HrTalentsSearchGetBean data);

    void getConditionFailed(String data);
    void doCommit(ArrayList<ScreenBean> data);
}
