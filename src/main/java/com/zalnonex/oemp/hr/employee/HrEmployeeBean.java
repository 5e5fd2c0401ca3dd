/*
 * Maps the profile reply to a list of tabs, each a list of DataBean sections, and maps each
 * section to one DetailsBean of values. Readers index both levels by position, so the reply's tab
 * and section order is part of the contract. A missing entry shows up as an
 * IndexOutOfBoundsException rather than a null. Accessors keep references as given.
 */
package com.zalnonex.oemp.hr.employee;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * The sections of an employee profile, filled by Gson: data[tab][section], read by fixed position
 * in HrEmployeeHelper.
 */
public class HrEmployeeBean extends BaseBean {

    private List<List<DataBean>> data;

    public List<List<DataBean>> getData() {
        return data;
    }

    public void setData(List<List<DataBean>> data) {
        this.data = data;
    }

    /**
     * One section. empty means nothing was entered; details holds the first record of it.
     */
    public static class DataBean {

        /**
         * A primitive boolean, so isEmpty() returns false when the reply has no such key; only an
         * explicit true marks the section empty.
         */
        private boolean empty;
        /**
         * groupName, groupId and code are plain strings that describe the section, and nothing
         * here maps code to a section type.
         */
        private String groupName;
        private String groupId;
        private String code;
        /**
         * details may be null even when empty is false, because the two are filled independently;
         * check both before reading values.
         */
        private DetailsBean details;

        public boolean isEmpty() {
            return empty;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public DetailsBean getDetails() {
            return details;
        }

        public void setDetails(DetailsBean details) {
            this.details = details;
        }

        /**
         * The values shown of the record; msgString is its remark line.
         */
        public static class DetailsBean {

            private String gender;
            private String birthday;
            /**
             * age and workTime are strings, so a value such as "3" comes back unparsed, and the
             * reader adds units or converts it.
             */
            private String age;
            private String workTime;
            private String name;
            private String date;
            private String msgString;

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getWorkTime() {
                return workTime;
            }

            public void setWorkTime(String workTime) {
                this.workTime = workTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getMsgString() {
                return msgString;
            }

            public void setMsgString(String msgString) {
                this.msgString = msgString;
            }
        }
    }
}
