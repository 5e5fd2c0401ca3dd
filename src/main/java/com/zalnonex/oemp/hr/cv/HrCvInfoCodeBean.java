/*
 * Holds one nested string, data.url, reached through getData().getUrl(). data is null when absent,
 * so check it before reading url.
 */
package com.zalnonex.oemp.hr.cv;

import com.zalnonex.oemp.base.BaseBean;

/**
 * The resume entry link of a candidate, filled by Gson; shown as a QR code and copied on request.
 */
public class HrCvInfoCodeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
