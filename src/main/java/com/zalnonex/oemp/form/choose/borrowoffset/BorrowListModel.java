/*
 * Model whose execute fetches the borrow list with a GET to the BORROW_LIST URL, sending no
 * parameters, and passes the response to the callback.
 */
package com.zalnonex.oemp.form.choose.borrowoffset;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class BorrowListModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.BORROW_LIST, null, callback);
    }
}
