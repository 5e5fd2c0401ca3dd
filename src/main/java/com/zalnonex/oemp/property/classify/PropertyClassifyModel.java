/*
 * Runs the GET request for one category level through the shared NetClient when
 * PropertyClassifyPresenter.getCommitProperty asks for it, and hands the raw reply to that
 * presenter's callback.
 */
package com.zalnonex.oemp.property.classify;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class PropertyClassifyModel extends BaseModel {

    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }
    /**
     * args[0] 为父级分类 id，拼接在地址后面
     */
    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.PROPERTY_CLASSIFY_CATCH + args[0], null, dataCallback);
    }
}
