/*
 * doEncrypt and doDecrypt form a matching pair: both derive the key through getKey from the same
 * three parts. A text therefore decrypts only when envCert, api and eid are the same ones used to
 * encrypt it.
 */
package com.zalnonex.oemp.encrypt;

import com.zalnonex.oemp.util.GsonUtils;

/**
 * 接口加解密。With encryption on, a request body becomes an EncryptBean whose data is the AES
 * cipher text of the JSON; the key of each call is the MD5 string of envCert + api + eid, so the
 * server derives it from the environment identifier, the path and the eid header.
 */
public class EncryptHelper {

    /**
     * Returns json unchanged when isEncrypt is false. rsaKey, the server's key setting, is not
     * needed by this scheme.
     */
    public static String doEncrypt(String json, String envCert, String api, String eid, String rsaKey,
                                   boolean isEncrypt) {
        if (!isEncrypt) {
            return json;
        }
        EncryptBean bean = new EncryptBean();
        bean.setInterfaceEncryption(true);
        // If encryption fails, AESUtils.encrypt returns null, and that null becomes data.
        bean.setData(AESUtils.encrypt(json, getKey(envCert, api, eid)));
        return GsonUtils.GsonToString(bean);
    }

    /**
     * The plain JSON of an encrypted reply's data, or null when it does not decrypt.
     */
    public static String doDecrypt(String data, String envCert, String api, String eid) {
        return AESUtils.decrypt(data, getKey(envCert, api, eid));
    }

    private static String getKey(String envCert, String api, String eid) {
        // Joined in the order envCert, api, eid with no separator. Any other order gives a
        // different MD5 and so a different key.
        return AESUtils.getMD5Str(envCert + api + eid);
    }
}
