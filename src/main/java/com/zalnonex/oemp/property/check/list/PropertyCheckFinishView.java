/*
 * Callbacks PropertyCheckFinishPresenter uses to hand list results and the end of loading to its
 * screen.
 */
package com.zalnonex.oemp.property.check.list;

import com.zalnonex.oemp.base.BaseView;

public interface PropertyCheckFinishView extends BaseView {
    void showCheckList(PropertyCheckFinishBean finishBean, boolean more);

    void hideLoading();
}
