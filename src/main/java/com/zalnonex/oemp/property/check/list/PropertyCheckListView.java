/*
 * Receives a loaded check list, flagged as a further page or not, and ends loading.
 */
package com.zalnonex.oemp.property.check.list;

import com.zalnonex.oemp.base.BaseView;

public interface PropertyCheckListView extends BaseView {

    void showCheckList(PropertyCheckListBean bean,boolean pager);

    void hideLoading();
}
