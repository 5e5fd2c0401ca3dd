/*
 * Screen contract for receiving a page of warehouses, where more marks an appended page.
 */
package com.zalnonex.oemp.property.warehouse;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface PropertyWarehouseListView extends BaseView {
    void showWarehouseList(List<WarehouseBean> list, boolean more);
}
