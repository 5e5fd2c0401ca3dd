/*
 * Data model for the print record list: execute sends a GET to the record list URL with the first
 * params argument appended (page 2 appends "2") and hands the callback to NetClient.
 */
package com.zalnonex.oemp.webprinter.record;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class PrinterRecordModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.PRINTER_RECORD_LIST + args[0], null, callback);
    }
}
