/*
 * Wraps the new project's id in a nested DataBean, so it is read as getData().getId(); data is
 * null until set.
 */
package com.zalnonex.oemp.project.add;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of a created project with its new id.
 */
public class AddProjectBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
