/*
 * Holds the user list reply: the list of User records in data, beside what BaseBean carries.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 用户列表
 */
public class UsersBean extends BaseBean {

    /**
     * Stays null until setData is called, so readers must check before iterating.
     */
    private List<User> data;

    public List<User> getData() {
        return data;
    }

    public void setData(List<User> data) {
        this.data = data;
    }
}
