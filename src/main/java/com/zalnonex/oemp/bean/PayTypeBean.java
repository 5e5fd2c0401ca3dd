/*
 * Wraps a list of payment methods, where each DataBean carries only a name.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 付款方式
 */
public class PayTypeBean extends BaseBean {

    /**
     * Null until setData is called. Each entry exposes only getName.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
