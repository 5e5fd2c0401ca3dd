/*
 * Fetches the printer list. execute sends a GET to the list URL with no parameters, ignores any
 * params values and passes the response to the callback.
 */
package com.zalnonex.oemp.webprinter;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class PrinterListModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.PRINTER_LIST, null, callback);
    }
}
