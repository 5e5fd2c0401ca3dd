/*
 * Holds the outcome under data.state; data is null until set, so check it before reading state.
 */
package com.zalnonex.oemp.receipt.deatils;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of a receipt header delete; data.state tells whether the header was deleted.
 */
public class ReceiptDelete extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A boolean, so a DataBean whose state was never set reads as false, the same as a refused
         * delete.
         */
        private boolean state;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
}
