/*
 * Gson keeps data as a JsonElement tree, so data of any shape parses, and the caller converts it,
 * for example with getAsString.
 */
package com.zalnonex.oemp.base;

import com.google.gson.JsonElement;

/**
 * A reply whose data is left as JSON, for callers that read a plain value or parse it themselves.
 */
public class CommonBean extends BaseBean {

    private JsonElement data;

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
