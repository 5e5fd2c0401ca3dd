/*
 * Carries a department route as a list of id and label pairs on top of the BaseBean envelope;
 * entries stay in the order the list was given.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 部门路径
 */
public class DepartmentRouteBean extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Has the same id and label shape as Department, without amount or check.
     */
    public static class Data {

        private String id;
        private String label;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
