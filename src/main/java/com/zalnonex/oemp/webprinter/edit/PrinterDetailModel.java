/*
 * Requests a printer's detail with a GET whose URL is the printer-detail base plus args[0],
 * sending no query parameters and delivering the response to the given callback.
 */
package com.zalnonex.oemp.webprinter.edit;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class PrinterDetailModel extends BaseModel {
    @Override
    public BaseModel params(Object... object) {
        return super.params(object);
    }

    /**
     * args[0] is appended to the printer detail URL.
     */
    @Override
    public void execute(DataCallback callBack) {
        NetClient.getNetClient().get(URLs.PRINTER_DETAIL + args[0], null, callBack);
    }
}
