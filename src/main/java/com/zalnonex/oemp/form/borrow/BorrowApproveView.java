/*
 * Adds showing a loaded borrow record and a pay-confirm action to BaseApproveView.
 */
package com.zalnonex.oemp.form.borrow;

import com.zalnonex.oemp.base.BaseApproveView;

public interface BorrowApproveView extends BaseApproveView {
    void showData(BorrowApproveInfo info);
    void showPayConfirm();
}
