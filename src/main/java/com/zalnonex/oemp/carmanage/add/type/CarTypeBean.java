/*
 * Holds the car category reply: a list in data whose items carry only a name.
 */
package com.zalnonex.oemp.carmanage.add.type;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * The car categories to choose from, filled by Gson.
 */
public class CarTypeBean extends BaseBean {

    /**
     * Null when the reply has no data; an empty list means no categories.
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
         * The only member kept per category; any other JSON members are dropped.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
