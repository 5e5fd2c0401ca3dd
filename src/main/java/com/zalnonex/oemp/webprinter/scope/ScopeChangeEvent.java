/*
 * Carries the confirmed scope as a type and its ids, the same pair PrinterEditInfo sends. The list
 * is kept by reference, so later changes to it show through.
 */
package com.zalnonex.oemp.webprinter.scope;

import java.util.List;

/**
 * Posted by the scope screen when the user confirms: the scope type and the chosen ids.
 */
public class ScopeChangeEvent {

    private String verifyType;
    private List<String> verifyId;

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
