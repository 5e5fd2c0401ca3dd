/* Stand-in for the Alibaba NLS Android SDK's AccessToken (not served): the speech service's token.
 * The speech service is not reachable from here, so the stand-in issues the token itself. */
package com.alibaba.idst.token;

import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class AccessToken {
    private final String accessKeyId;
    private final String accessKeySecret;
    private String token;

    public AccessToken(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    /**
     * Issues a fresh token; fails without a key pair.
     */
    public void apply() throws IOException {
        if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret)) {
            throw new IOException("access key id and secret are required");
        }
        // Any non-empty key pair succeeds here, while the real apply() asks the service, which
        // checks the pair.
        token = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The token of the last apply(), or null before it.
     */
    public String getToken() {
        return token;
    }
}
