/*
 * Request body for the cancel-agent call; Gson serialises its id field into the JSON sent.
 */
package com.zalnonex.oemp.property.check.detail;

public class PropertyCheckDetailCancelAgentInfo {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
