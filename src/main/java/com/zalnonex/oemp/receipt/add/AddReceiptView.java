/*
 * Callbacks the receipt presenter uses to deliver the parsed server reply after it creates or
 * updates a record.
 */
package com.zalnonex.oemp.receipt.add;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.AddReceiptBean;

public interface AddReceiptView extends BaseView {
    void showList(AddReceiptBean addReceiptBean);

    void updateList(AddReceiptBean addReceiptBean);
}
