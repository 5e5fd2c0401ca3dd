/*
 * Posts its first argument, made a String by concatenation, to URLs.GET_CASCADER_INFO_TITLE and
 * hands the response to the callback; the presenter's form top path supplies a JSON bean.
 */
package com.zalnonex.oemp.task.project.form;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class FormTaskLinkProjectGetTopModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient
                .getNetClient()
                .post(URLs.GET_CASCADER_INFO_TITLE,
                        "" + this.args[0],
                        callback);
    }
}
