/*
 * Nests its rows two levels down: data is a DataBean whose list holds the WarehouseBean entries,
 * so readers go through getData().getList() and must allow a null at either step.
 */
package com.zalnonex.oemp.property.warehouse;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of one page of warehouses.
 */
public class PropertyWarehouseBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inner wrapper for the list of warehouses, with no logic of its own.
     */
    public static class DataBean {
        private List<WarehouseBean> list;

        public List<WarehouseBean> getList() {
            return list;
        }

        public void setList(List<WarehouseBean> list) {
            this.list = list;
        }
    }
}
