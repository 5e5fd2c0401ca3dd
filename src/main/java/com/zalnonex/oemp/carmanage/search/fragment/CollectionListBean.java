/*
 * Parses the reply that lists a driver's favourite addresses. Each DataBean pairs the favourite's
 * id with its address as a LocationPoint, and the status code comes through BaseBean.
 */
package com.zalnonex.oemp.carmanage.search.fragment;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.carmanage.prepare.LocationPoint;

import java.util.List;

/**
 * The favourite addresses of a driver, filled by Gson.
 */
public class CollectionListBean extends BaseBean {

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

        /**
         * Id of the favourite entry itself, kept apart from the address it points to.
         */
        private String id;
        private LocationPoint address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public LocationPoint getAddress() {
            return address;
        }

        public void setAddress(LocationPoint address) {
            this.address = address;
        }
    }
}
