/*
 * Holds a reply whose data wraps the task-type options for filtering a project's tasks, and the
 * nested DataBean keeps those options in the list named select.
 */
package com.zalnonex.oemp.project.taskfilter;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.project.filter.OptionBean;

import java.util.List;

/**
 * Reply with the task types a project's tasks may be filtered by.
 */
public class ProjectTaskFilterBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * select stays null until set, and its getter returns the stored list itself rather than a
     * copy.
     */
    public static class DataBean {
        private List<OptionBean> select;

        public List<OptionBean> getSelect() {
            return select;
        }

        public void setSelect(List<OptionBean> select) {
            this.select = select;
        }
    }
}
