/*
 * Callbacks the presenter uses to hand parsed detail and delete responses to the screen.
 */
package com.zalnonex.oemp.receipt.deatils;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.ReceiptDetailsBean;

public interface ReceiptDetailsView  extends BaseView{
    void showReceiptDeatils(ReceiptDetailsBean bean);
    void showReceiptDelete(ReceiptDelete delete);
}
