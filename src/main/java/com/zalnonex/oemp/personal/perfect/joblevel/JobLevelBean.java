/*
 * Nests the items twice: the reply's data holds a DataBean whose own data is the JobItemBean list.
 * The rows are therefore reached by getData().getData(), and either step can be null.
 */
package com.zalnonex.oemp.personal.perfect.joblevel;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of one page of the job title or service grade list.
 */
public class JobLevelBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<JobItemBean> data;

        public List<JobItemBean> getData() {
            return data;
        }

        public void setData(List<JobItemBean> data) {
            this.data = data;
        }
    }
}
