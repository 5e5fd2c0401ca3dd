/*
 * Nests the posts two deep: data is a DataBean whose own data holds the Post list. Readers go
 * through getData().getData() and must allow a null at either step.
 */
package com.zalnonex.oemp.receipt.choose.post;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the post search: one page of posts.
 */
public class PostBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<Post> data;

        public List<Post> getData() {
            return data;
        }

        public void setData(List<Post> data) {
            this.data = data;
        }
    }
}
