/*
 * Wraps one page of running checks in data, as the arr list of PropertyCheckBean rows plus a
 * totalNum count.
 */
package com.zalnonex.oemp.property.check.list;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of one page of a group's checks in progress.
 */
public class PropertyCheckListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PropertyCheckBean> arr;
        /**
         * totalNum is a separate number, and nothing here ties it to the size of arr.
         */
        private int totalNum;

        public List<PropertyCheckBean> getArr() {
            return arr;
        }

        public void setArr(List<PropertyCheckBean> arr) {
            this.arr = arr;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }
}
