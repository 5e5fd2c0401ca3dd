/*
 * Holds the plate recognition reply: data wraps a single txt string.
 */
package com.zalnonex.oemp.carmanage.add.code;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of the plate recognition, filled by Gson: txt is the plate number read from the photo,
 * empty when none was found.
 */
public class GetCarCodeBean extends BaseBean {

    /**
     * Stays null when the reply carries no data, so check it before calling getTxt.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * May also be null if the member is absent from the JSON.
         */
        private String txt;

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
