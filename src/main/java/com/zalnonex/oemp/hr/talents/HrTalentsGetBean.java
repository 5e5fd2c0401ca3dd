/*
 * Gson fills this from the talent pool response by matching JSON keys to field names, so a renamed
 * field simply stays null or 0. The outer bean extends BaseBean and holds the page under data.
 */
package com.zalnonex.oemp.hr.talents;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * One page of the talent pool, filled by Gson; count is the number of candidates in all pages.
 */
public class HrTalentsGetBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A total over all pages, not the size of list. With 20 candidates per page, a count of 45
         * means three pages, the last holding 5, so loading can stop once the items loaded reach
         * count.
         */
        private int count;
        /**
         * Null if the response carries no list.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One candidate: state is the resume state, positionApplied the post applied for.
         */
        public static class ListBean {

            private String id;
            private String name;
            private String state;
            private String positionApplied;
            private String phone;
            private String highestEducation;
            /**
             * Kept as a string, so it is shown as the server sends it and is never worked out from
             * a birthday here.
             */
            private String age;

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

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getPositionApplied() {
                return positionApplied;
            }

            public void setPositionApplied(String positionApplied) {
                this.positionApplied = positionApplied;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getHighestEducation() {
                return highestEducation;
            }

            public void setHighestEducation(String highestEducation) {
                this.highestEducation = highestEducation;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }
        }
    }
}
