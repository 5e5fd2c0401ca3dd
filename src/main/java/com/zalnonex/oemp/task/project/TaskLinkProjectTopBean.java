/*
 * Holds the breadcrumb as a list of id and name pairs on top of BaseBean. The list keeps the order
 * it was given, so the order of the reply is the order of the path.
 */
package com.zalnonex.oemp.task.project;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the path from the root to a project, shown as a breadcrumb.
 */
public class TaskLinkProjectTopBean extends BaseBean {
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
