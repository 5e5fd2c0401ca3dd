/*
 * Screen callbacks: the update succeeded, and the add-permission result.
 */
package com.zalnonex.oemp.log.add.update;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.log.add.IsAddLogBean;

public interface LogUpdateView extends BaseView {
    void postAdd();

    void getIsAdd(IsAddLogBean bean);
}
