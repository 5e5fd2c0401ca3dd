/*
 * Wraps one User as its payload. Because User compares by userId, the result can be matched
 * against other lists of users.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

/**
 * 单个用户
 */
public class SingleUserBean extends BaseBean {

    private User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
