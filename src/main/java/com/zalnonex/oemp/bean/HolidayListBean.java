/*
 * Wraps a list of Holiday entries in the BaseBean envelope; the list is null until setData is
 * called.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 假期类型列表
 */
public class HolidayListBean extends BaseBean {

    private List<Holiday> data;

    public List<Holiday> getData() {
        return data;
    }

    public void setData(List<Holiday> data) {
        this.data = data;
    }
}
