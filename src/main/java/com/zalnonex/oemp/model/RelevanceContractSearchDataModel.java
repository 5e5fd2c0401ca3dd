/*
 * Searches contracts by POST, sending the search text from args[0] under the key msg.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索合同
 */
public class RelevanceContractSearchDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // A new single-entry map is built on each call, and the text is passed unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("msg", args[0]);
        NetClient.getNetClient().post(URLs.GET_RELEVANCE_CONTRACT_SEARCH, params, callback);
    }
}
