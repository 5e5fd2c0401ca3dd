/*
 * View contract that adds showData, which receives the parsed form details.
 */
package com.zalnonex.oemp.form.work;

import com.zalnonex.oemp.base.BaseApproveView;

public interface WorkApproveView extends BaseApproveView {

    void showData(WorkApproveInfo info);
}
