/*
 * Holds one Data with two Relevance lists, Organize and enumValue, beside BaseBean's members.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

public class RelevanceBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        /**
         * The field name starts with a capital, unlike its accessors getOrganize and setOrganize.
         * The setter assigns it without this because the lowercase parameter does not shadow it.
         */
        private List<Relevance> Organize;
        private List<Relevance> enumValue;

        public List<Relevance> getOrganize() {
            return Organize;
        }

        public void setOrganize(List<Relevance> organize) {
            Organize = organize;
        }

        public List<Relevance> getEnumValue() {
            return enumValue;
        }

        public void setEnumValue(List<Relevance> enumValue) {
            this.enumValue = enumValue;
        }
    }
}
