/*
 * Wraps a list of id and name pairs, each held in a static nested DataBean with no logic. The list
 * is held by reference and may be null or empty. Each entry's id and name are set separately, so
 * either one may be missing.
 */
package com.zalnonex.oemp.property.create;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the asset natures to choose from when registering an asset.
 */
public class PropertyTypeBean extends BaseBean {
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
