/*
 * Holds one page of finished checks under data: the rows, a count and a skip value, with no logic.
 */
package com.zalnonex.oemp.myproprety.inventory;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.property.check.list.PropertyFinishBean;

import java.util.List;

/**
 * Reply of one page of the agent's finished checks.
 */
public class MyPropertyFinishBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PropertyFinishBean> arr;
        /**
         * An int, so 0 when the reply omits it; it is a separate count, not the size of arr.
         */
        private int totalNumOver;
        /**
         * Kept as text; nothing here compares it with any value.
         */
        private String skip;

        public List<PropertyFinishBean> getArr() {
            return arr;
        }

        public void setArr(List<PropertyFinishBean> arr) {
            this.arr = arr;
        }

        public int getTotalNumOver() {
            return totalNumOver;
        }

        public void setTotalNumOver(int totalNumOver) {
            this.totalNumOver = totalNumOver;
        }

        public String getSkip() {
            return skip;
        }

        public void setSkip(String skip) {
            this.skip = skip;
        }
    }
}
