/*
 * Wraps a list of groups, each holding a list of id-and-name options under select.
 */
package com.zalnonex.oemp.hr.detail.search;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * The condition groups of the staff filter, filled by Gson, in fixed order: 0 work status, 1 work
 * type, 2 gender.
 */
public class HrManagDetailSearchBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A group has no name or kind field, so callers can tell groups apart only by their index in
     * data. If the reply reorders or drops a group, every later index shifts.
     */
    public static class DataBean {

        /**
         * Null if the group has no select key; the list is empty only if the reply sends an empty
         * one.
         */
        private List<SelectBean> select;

        public List<SelectBean> getSelect() {
            return select;
        }

        public void setSelect(List<SelectBean> select) {
            this.select = select;
        }

        public static class SelectBean {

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
}
