/*
 * Posts the first params object, serialised to JSON, to the task-create URL and reports the result
 * through the given callback.
 */
package com.zalnonex.oemp.webprinter.confirm;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PrinterCreateTaskModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // Only args[0] is sent, so params must be set before execute.
        NetClient.getNetClient().post(URLs.PRINTER_TASK_CREATE, GsonUtils.GsonToString(args[0]), dataCallback);
    }
}
