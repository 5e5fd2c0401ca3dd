/*
 * Callbacks InventoryFinishPresenter uses: list data, end of loading, and a skip value.
 */
package com.zalnonex.oemp.myproprety.inventory;

import com.zalnonex.oemp.base.BaseView;

public interface MyPropertyFinishView extends BaseView{
    void showCheckList(MyPropertyFinishBean checkListBean, boolean whetherMore);
    void hideLoading();
    void postAgentState(String skip);
}
