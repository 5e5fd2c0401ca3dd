/*
 * Models a reason tree three levels deep. data.children holds branches, each with its own ValBean
 * list and a list of sub-branches, and each sub-branch has an id, a name and its own ValBean list.
 * ValBean, an id and name pair, is defined once inside ChildrenBean and reused at both levels, so
 * a reason reads the same whichever level it comes from.
 */
package com.zalnonex.oemp.hr.leave;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * A tree of reasons (for resignation or for a personnel change), filled by Gson. Resignation offers
 * the children of the first branch with their values; a change offers the values of the first
 * branch.
 */
public class HrLeaveReasonBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Readers start from the first entry; with a null or empty list there is no first branch,
         * and get(0) would throw, so check it first.
         */
        private List<ChildrenBeanX> children;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        public static class ChildrenBeanX {

            private List<ChildrenBean> children;
            /**
             * Branch-level reasons reuse ChildrenBean.ValBean, the same type as in sub-branches.
             */
            private List<ChildrenBean.ValBean> val;

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public List<ChildrenBean.ValBean> getVal() {
                return val;
            }

            public void setVal(List<ChildrenBean.ValBean> val) {
                this.val = val;
            }

            public static class ChildrenBean {

                private String id;
                private String name;
                private List<ValBean> val;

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

                public List<ValBean> getVal() {
                    return val;
                }

                public void setVal(List<ValBean> val) {
                    this.val = val;
                }

                /**
                 * An id and display name; equals is not overridden, so two ValBean objects with
                 * the same id are still unequal, and matching a chosen reason means comparing ids.
                 */
                public static class ValBean {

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
    }
}
