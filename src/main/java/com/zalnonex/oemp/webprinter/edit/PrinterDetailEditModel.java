package com.zalnonex.oemp.webprinter.edit;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PrinterDetailEditModel extends BaseModel {
    @Override
    public BaseModel params(Object... object) {
        return super.params(object);
    }

    /**
     * args[0] is appended to the printer detail URL; args[1] is sent as the JSON body.
     */
    @Override
    public void execute(DataCallback callBack) {
        // PUT request. params(...) must supply both values before execute, URL suffix first and
        // body object second.
        NetClient.getNetClient().put(URLs.PRINTER_DETAIL + args[0], GsonUtils.GsonToString(args[1]), callBack);
    }
}
