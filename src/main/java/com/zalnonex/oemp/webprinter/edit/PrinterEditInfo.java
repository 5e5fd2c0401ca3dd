/*
 * Holds the changes sent when a printer is edited: the remark, the administrator and the scope.
 * The scope is verifyType with its ids, the same pair ScopeChangeEvent delivers.
 */
package com.zalnonex.oemp.webprinter.edit;

import java.util.List;

/**
 * Request body of a printer update: remark, administrator id and the scope.
 */
public class PrinterEditInfo {

    private String remark;
    /**
     * Only the administrator's id as a String, unlike the id and name object in
     * PrinterDetailBean's reply.
     */
    private String administrators;
    private String verifyType;
    private List<String> verifyId;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAdministrators() {
        return administrators;
    }

    public void setAdministrators(String administrators) {
        this.administrators = administrators;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public List<String> getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(List<String> verifyId) {
        this.verifyId = verifyId;
    }
}
