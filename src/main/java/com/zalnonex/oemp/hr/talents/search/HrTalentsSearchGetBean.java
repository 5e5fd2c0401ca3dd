/*
 * Gson builds this from the response that lists what the filter may offer, mapping keys to field
 * names. Resume states come as bare strings, while education levels and genders come as id and
 * name pairs: the name is shown and the id is the value filtered by.
 */
package com.zalnonex.oemp.hr.talents.search;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * The choices of the talent pool filter, filled by Gson: resume states, education levels and
 * genders.
 */
public class HrTalentsSearchGetBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Bare strings with no id beside them, unlike the two lists below.
         */
        private List<String> state;
        private List<HighestEducationBean> highestEducation;
        private List<GenderBean> gender;

        public List<String> getState() {
            return state;
        }

        public void setState(List<String> state) {
            this.state = state;
        }

        public List<HighestEducationBean> getHighestEducation() {
            return highestEducation;
        }

        public void setHighestEducation(List<HighestEducationBean> highestEducation) {
            this.highestEducation = highestEducation;
        }

        public List<GenderBean> getGender() {
            return gender;
        }

        public void setGender(List<GenderBean> gender) {
            this.gender = gender;
        }

        /**
         * A separate type from GenderBean even though it has the same shape, so each list parses
         * into its own element type.
         */
        public static class HighestEducationBean {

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

        public static class GenderBean {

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
