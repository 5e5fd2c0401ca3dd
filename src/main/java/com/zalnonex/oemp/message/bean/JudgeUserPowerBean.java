/*
 * Reply wrapper whose data is a plain list of strings; checking which powers it contains is left
 * to the caller.
 */
package com.zalnonex.oemp.message.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the asset power check: the asset powers of the user; with both of them the scan
 * entry is offered.
 */
public class JudgeUserPowerBean extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
