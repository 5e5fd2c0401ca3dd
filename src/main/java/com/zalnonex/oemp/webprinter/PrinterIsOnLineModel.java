/*
 * Checks whether one printer is online. execute appends the first value given to params to the
 * online URL, sends a GET and passes the response to the callback.
 */
package com.zalnonex.oemp.webprinter;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class PrinterIsOnLineModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // Expects params(id) to have been called first, as the presenter's checkOnline does.
        NetClient.getNetClient().get(URLs.PRINTER_ONLINE + args[0], null, callback);
    }
}
