/*
 * One indicator value of a log: a config id plus a DataDetailBean whose value and type are both
 * text, so every kind of value fits one shape. Both classes are Serializable, so the pair can go
 * whole into an Intent or Bundle; the nested class must stay Serializable, or writing the outer
 * one fails.
 */
package com.zalnonex.oemp.log.add;

import java.io.Serializable;

/**
 * One indicator value sent with a log: the target config id and its value with type.
 */
public class LogTypeDetailBean implements Serializable {
    private String targetConfigId;
    private DataDetailBean dataDetail;

    public String getTargetConfigId() {
        return targetConfigId;
    }

    public void setTargetConfigId(String targetConfigId) {
        this.targetConfigId = targetConfigId;
    }

    public DataDetailBean getDataDetail() {
        return dataDetail;
    }

    public void setDataDetail(DataDetailBean dataDetail) {
        this.dataDetail = dataDetail;
    }

    public static class DataDetailBean implements Serializable {
        private String val;
        private String type;

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
