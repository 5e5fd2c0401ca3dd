/*
 * Wraps in data the classes of one level as result, and the steps above them as parentTree.
 */
package com.zalnonex.oemp.property.classify;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of one level of asset classes with its path.
 */
public class PropertyClassifyDataBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PropertyClassifyBean> result;
        /**
         * Both lists are returned as stored, not copied, and each is null until set.
         */
        private List<ParentTreeBean> parentTree;

        public List<PropertyClassifyBean> getResult() {
            return result;
        }

        public void setResult(List<PropertyClassifyBean> result) {
            this.result = result;
        }

        public List<ParentTreeBean> getParentTree() {
            return parentTree;
        }

        public void setParentTree(List<ParentTreeBean> parentTree) {
            this.parentTree = parentTree;
        }
    }
}
