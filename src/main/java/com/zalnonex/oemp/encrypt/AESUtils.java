/*
 * Three static helpers with no state. encrypt and decrypt share one transformation and build the
 * key straight from the key text's UTF-8 bytes. getMD5Str makes a 32-character key text. Every
 * failure is caught and turned into a return value instead of being thrown.
 */
package com.zalnonex.oemp.encrypt;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密：AES/ECB/PKCS5Padding, the key is the UTF-8 bytes of the key text (a 32-character
 * MD5 string gives AES-256), the cipher text is Base64.
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The byte length of the key text sets the AES size, so it must be 16, 24 or 32 bytes.
            // Any other length fails in init, and the method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
            // NO_WRAP keeps the Base64 on one line, with no line breaks inside the JSON string
            // that carries it.
            return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Empty input or a text that does not decrypt with the key gives null.
     */
    public static String decrypt(String content, String key) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex characters.
     */
    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so a byte of -1 prints as ff instead
                // of a negative number; %02x pads 5 to 05, which keeps the length at 32.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
