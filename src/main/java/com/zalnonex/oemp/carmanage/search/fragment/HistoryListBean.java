/*
 * Same shape as the favourites reply, except that each entry holds only a LocationPoint and has no
 * id of its own.
 */
package com.zalnonex.oemp.carmanage.search.fragment;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.carmanage.prepare.LocationPoint;

import java.util.List;

/**
 * The destinations of a driver's past trips, filled by Gson.
 */
public class HistoryListBean extends BaseBean {

    /**
     * Null when the reply has no data field, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private LocationPoint address;

        public LocationPoint getAddress() {
            return address;
        }

        public void setAddress(LocationPoint address) {
            this.address = address;
        }
    }
}
