/*
 * Holds one page of the trip list reply: data wraps a list of RouteBean items.
 */
package com.zalnonex.oemp.carmanage.list;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * One page of trips, filled by Gson.
 */
public class CarManageListBean extends BaseBean {

    /**
     * Null when the reply has no data, so check before calling getList.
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
         * Null when absent; no paging totals are kept here, so the caller decides when to stop
         * loading pages.
         */
        private List<RouteBean> list;

        public List<RouteBean> getList() {
            return list;
        }

        public void setList(List<RouteBean> list) {
            this.list = list;
        }
    }
}
