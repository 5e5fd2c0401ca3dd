/*
 * Searches related forms by posting a map with "type" from args[0] and "name" from args[1] to
 * URLs.GET_FORM_RELEVANCE_SEARCH.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class FormRelevanceSearchDataModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", args[0]);
        params.put("name", args[1]);
        // The map itself goes to NetClient rather than a Gson string, so how it is encoded is left
        // to NetClient's map overload.
        NetClient.getNetClient().post(URLs.GET_FORM_RELEVANCE_SEARCH, params, dataCallback);
    }
}
