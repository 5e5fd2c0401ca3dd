/*
 * Wraps a meeting's two sign-in codes in the shared reply base: a text to render as a QR image and
 * a short number to type in. Both are strings, so the number keeps any leading zero.
 */
package com.zalnonex.oemp.meeting.signcode;

import com.zalnonex.oemp.base.BaseBean;

/**
 * The sign-in codes of a meeting, filled by Gson: the QR text and the 4-digit number.
 */
public class MeetingCodeInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String QRcode;
        private String rand;

        public String getQRcode() {
            return QRcode;
        }

        public void setQRcode(String QRcode) {
            this.QRcode = QRcode;
        }

        public String getRand() {
            return rand;
        }

        public void setRand(String rand) {
            this.rand = rand;
        }
    }
}
