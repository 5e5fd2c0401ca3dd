/*
 * Wraps a list of id and name pairs, one per tab, as data; the list is null until set, and its
 * order is what ties a tab's position to its id.
 */
package com.zalnonex.oemp.hr.remind.attendance;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Tabs of an attendance reminder screen, filled by Gson.
 */
public class HrAttendanceTitleBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
