/*
 * Holds its payload one level down: data is a DataBean and the options list sits inside it, so a
 * reader goes through getData().getPropertyState() and must allow either step to be null.
 */
package com.zalnonex.oemp.property.screen;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the asset search options.
 */
public class ScreenConditionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inner wrapper that only holds the list of CommonBean pairs; it adds no logic.
     */
    public static class DataBean {
        private List<CommonBean> propertyState;

        public List<CommonBean> getPropertyState() {
            return propertyState;
        }

        public void setPropertyState(List<CommonBean> propertyState) {
            this.propertyState = propertyState;
        }
    }
}
