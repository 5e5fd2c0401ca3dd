/*
 * Sends a GET to HR_REGULAR_INFO with args[0]'s string appended directly, with no separator or
 * encoding, and hands the callback to NetClient.
 */
package com.zalnonex.oemp.hr.regular;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * Loads an employee's regularisation record. args[0] is the employee id, appended to the URL.
 */
public class HrHandleGetModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        // Throws before any request if args is empty or args[0] is null.
        NetClient.getNetClient().get(URLs.HR_REGULAR_INFO + args[0].toString(), null, callback);
    }
}
