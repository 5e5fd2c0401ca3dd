/*
 * Posts its first argument, made a String by concatenation, to URLs.SEARCH_CASCADER_INFO and hands
 * the response to the callback; the presenter's form search path supplies a JSON bean.
 */
package com.zalnonex.oemp.task.project.form;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class FormTaskLinkProjectGetSearchModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient
                .getNetClient()
                .post(URLs.SEARCH_CASCADER_INFO,
                        "" + this.args[0],
                        callback);
    }
}
