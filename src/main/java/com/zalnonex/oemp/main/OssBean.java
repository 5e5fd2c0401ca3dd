/*
 * Holds the storage settings read from the remote config: a prefix string and the client settings
 * (region, key id, key secret and bucket) grouped in the nested Client type. It is a plain holder
 * with no logic, so readers get each value exactly as it was set, and every field stays null until
 * it is set.
 */
package com.zalnonex.oemp.main;

/**
 * OSS settings of the remote config, decrypted from its oss text.
 */
public class OssBean {

    private String pre;
    /**
     * The four client values are reachable only through this reference, so all of them are
     * unavailable while it is still null.
     */
    private Client client;

    public String getPre() {
        return pre;
    }

    public void setPre(String pre) {
        this.pre = pre;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public static class Client {

        private String region;
        private String accessKeyId;
        private String accessKeySecret;
        private String bucket;

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }
    }
}
