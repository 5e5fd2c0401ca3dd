/*
 * Nests the levels two deep: data is a DataBean whose own data holds the PostLevel list. Readers
 * go through getData().getData() and must allow a null at either step.
 */
package com.zalnonex.oemp.receipt.choose.positionlevel;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the post level search: one page of post levels.
 */
public class PostLevelBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<PostLevel> data;

        public List<PostLevel> getData() {
            return data;
        }

        public void setData(List<PostLevel> data) {
            this.data = data;
        }
    }
}
