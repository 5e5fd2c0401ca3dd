/*
 * Holds one page of checks in progress under data. It has the same shape as MyPropertyFinishBean,
 * with PropertyCheckBean rows and totalNumAlready for the count.
 */
package com.zalnonex.oemp.myproprety.inventory;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.property.check.list.PropertyCheckBean;

import java.util.List;

/**
 * Reply of one page of the agent's checks in progress.
 */
public class PropertyGoingListBean extends BaseBean {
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
         * An int, so 0 when the reply omits it; it is a separate count, not the size of arr.
         */
        private int totalNumAlready;
        /**
         * Kept as text with no checks here.
         */
        private String skip;

        public List<PropertyCheckBean> getArr() {
            return arr;
        }

        public void setArr(List<PropertyCheckBean> arr) {
            this.arr = arr;
        }

        public int getTotalNumAlready() {
            return totalNumAlready;
        }

        public void setTotalNumAlready(int totalNumAlready) {
            this.totalNumAlready = totalNumAlready;
        }

        public String getSkip() {
            return skip;
        }

        public void setSkip(String skip) {
            this.skip = skip;
        }
    }
}
