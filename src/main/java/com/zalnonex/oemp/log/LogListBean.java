/*
 * Reply of the log list. The rows of a page sit one level down, in data.res, so a reply that lacks
 * data or res gives null at that level, and callers check both before reading the rows.
 */
package com.zalnonex.oemp.log;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the log list; data.res holds the rows of the page.
 */
public class LogListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<LogListInnerBean> res;

        public List<LogListInnerBean> getRes() {
            return res;
        }

        public void setRes(List<LogListInnerBean> res) {
            this.res = res;
        }
    }
}
