/*
 * Gson fills data with two primitives, so a reply that leaves either out reads as 0 or false
 * rather than null. data itself is null when the reply omits it.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

/**
 * 快捷打卡状态
 */
public class CheckShortcutPunchBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private int record;
        private boolean state;

        public int getRecord() {
            return record;
        }

        public void setRecord(int record) {
            this.record = record;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
}
