/*
 * Holds one page of the user's assets under data: total, two lists of different element types and
 * the check-agent marker. No logic; each getter returns what was set or parsed.
 */
package com.zalnonex.oemp.myproprety;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.property.PropertyListReceivedBean;

import java.util.List;

/**
 * Reply of one page of the user's assets. isHaveInventory "noAgent" means the user is no check agent.
 */
public class MyPropertyListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so 0 when the reply omits it.
         */
        private int total;
        /**
         * applyArr and proArr are separate lists of different element types; either is null when
         * absent.
         */
        private List<PropertyListReceivedBean> applyArr;
        private List<ProArrBean> proArr;
        /**
         * Kept as text and compared by the caller, not here.
         */
        private String isHaveInventory;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<PropertyListReceivedBean> getApplyArr() {
            return applyArr;
        }

        public void setApplyArr(List<PropertyListReceivedBean> applyArr) {
            this.applyArr = applyArr;
        }

        public List<ProArrBean> getProArr() {
            return proArr;
        }

        public void setProArr(List<ProArrBean> proArr) {
            this.proArr = proArr;
        }

        public String getIsHaveInventory() {
            return isHaveInventory;
        }

        public void setIsHaveInventory(String isHaveInventory) {
            this.isHaveInventory = isHaveInventory;
        }
    }
}
