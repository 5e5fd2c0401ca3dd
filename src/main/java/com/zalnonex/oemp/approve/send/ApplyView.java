/*
 * Callback ApplyActivity implements so ApplyPresenter can deliver filter conditions.
 */
package com.zalnonex.oemp.approve.send;

import com.zalnonex.oemp.approve.FormFilter;
import com.zalnonex.oemp.base.BaseView;

public interface ApplyView extends BaseView {
    void showFilter(FormFilter filter);
}
