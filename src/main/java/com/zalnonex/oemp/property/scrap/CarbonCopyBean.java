/*
 * Holds the receivers as a list of the shared User type, the same element type as the carbonCopy
 * list in the scrap details of PropertyDetailsBean.
 */
package com.zalnonex.oemp.property.scrap;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.bean.User;

import java.util.List;

/**
 * Reply of the default copy receivers of a scrap request.
 */
public class CarbonCopyBean extends BaseBean {
    private List<User> data;

    public List<User> getData() {
        return data;
    }

    public void setData(List<User> data) {
        this.data = data;
    }
}
