/*
 * Nests the values two levels deep: data holds enumValue, a list of id and name pairs. A value is
 * read as getData().getEnumValue().get(i), and each step can be null when absent.
 */
package com.zalnonex.oemp.personal.perfect;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the enum list of one name, e.g. 性别.
 */
public class EnumBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<EnumValueBean> enumValue;

        public List<EnumValueBean> getEnumValue() {
            return enumValue;
        }

        public void setEnumValue(List<EnumValueBean> enumValue) {
            this.enumValue = enumValue;
        }

        /**
         * Has the same id and name shape as CommonBean but is a separate type, so values must be
         * copied field by field to move between the two.
         */
        public static class EnumValueBean {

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
