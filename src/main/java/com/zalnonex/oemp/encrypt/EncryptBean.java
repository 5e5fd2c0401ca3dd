/*
 * The two fields of the encrypted envelope. EncryptHelper.doEncrypt fills both and serializes the
 * bean, so data always holds Base64 text when the flag is true.
 */
package com.zalnonex.oemp.encrypt;

/**
 * Body of an encrypted request or reply: the flag and the AES cipher text of the plain JSON. A
 * plain reply parses with interfaceEncryption false.
 */
public class EncryptBean {

    private boolean interfaceEncryption;
    private String data;

    public boolean isInterfaceEncryption() {
        return interfaceEncryption;
    }

    public void setInterfaceEncryption(boolean interfaceEncryption) {
        this.interfaceEncryption = interfaceEncryption;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
