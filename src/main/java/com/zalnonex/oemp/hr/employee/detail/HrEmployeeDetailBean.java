/*
 * Models one response holding a profile section as a list of records, each itself a list of
 * fields, where a field's valType decides how val is to be read. Nothing here parses val: the
 * class only carries strings, and data stays null until set.
 */
package com.zalnonex.oemp.hr.employee.detail;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * The records of one profile section, filled by Gson: data[record][field].
 */
public class HrEmployeeDetailBean extends BaseBean {

    /**
     * Each inner list is separate, so records can hold different numbers of fields, and a reader
     * must bound both indexes.
     */
    private List<List<DataBean>> data;

    public List<List<DataBean>> getData() {
        return data;
    }

    public void setData(List<List<DataBean>> data) {
        this.data = data;
    }

    /**
     * One field of a record: remark is its label, val its value. valType "file" means val is a JSON
     * list of HrFileBean.
     */
    public static class DataBean {

        private String remark;
        private String val;
        private String valType;
        private String describe;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getValType() {
            return valType;
        }

        public void setValType(String valType) {
            this.valType = valType;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
