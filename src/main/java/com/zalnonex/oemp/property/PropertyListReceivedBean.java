/*
 * Names one pending request by its id, the requesting user's name, the request kind as a string
 * and the asset's name.
 */
package com.zalnonex.oemp.property;

/**
 * A pending receive, borrow or return request on an asset.
 */
public class PropertyListReceivedBean {
    private String id;
    private String userName;
    /**
     * typeStr is text rather than a code, so the only way to branch on the kind is to compare
     * strings.
     */
    private String typeStr;
    private String propetyName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getPropetyName() {
        return propetyName;
    }

    public void setPropetyName(String propetyName) {
        this.propetyName = propetyName;
    }
}
