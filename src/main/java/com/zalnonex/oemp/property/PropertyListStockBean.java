/*
 * Wraps one asset list page in data: the warehouse id, a total count, the pending requests and the
 * asset rows. Each list is null until set.
 */
package com.zalnonex.oemp.property;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of an asset list page: the warehouse, the total, the pending requests and the assets.
 */
public class PropertyListStockBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * houseId comes back with each page, so the reply itself tells which warehouse it belongs
         * to.
         */
        private String houseId;
        /**
         * total is a number of its own and is not computed here from the list sizes.
         */
        private int total;
        /**
         * applyArr and proArr have different element types, so requests and assets never share a
         * list.
         */
        private List<PropertyListReceivedBean> applyArr;
        private List<PropertyListCommonBean> proArr;

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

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

        public List<PropertyListCommonBean> getProArr() {
            return proArr;
        }

        public void setProArr(List<PropertyListCommonBean> proArr) {
            this.proArr = proArr;
        }
    }
}
