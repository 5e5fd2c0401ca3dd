/*
 * Wraps a list of id-and-name pairs under data.
 */
package com.zalnonex.oemp.hr.detail;

import com.zalnonex.oemp.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Tabs of a staff list (staff categories, or the HR reminder kinds), filled by Gson. Serializable
 * because the reminder search gets it as extra "con".
 */
public class HrManageDetailTitleBean extends BaseBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean must implement Serializable itself, because the list elements are written along
     * with the outer object; without it, passing the bean as an extra would fail with
     * NotSerializableException. No serialVersionUID is declared, so the default computed one
     * applies.
     */
    public static class DataBean implements Serializable {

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
