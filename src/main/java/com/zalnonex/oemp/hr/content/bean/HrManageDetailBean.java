/*
 * Wraps a list of DataBean rows, each holding the person in UserObjBean plus an entry date, a
 * regular date and a state name. The same class receives both a category page and the filter
 * reply, and any field that either reply omits simply stays null. All values are strings passed
 * through unchanged.
 */
package com.zalnonex.oemp.hr.content.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * One page of staff of a category, filled by Gson. Also the reply of the staff filter.
 */
public class HrManageDetailBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private UserObjBean userObj;
        /**
         * entryTime and regularTime are stored as text with no parsing. An unset regularTime reads
         * as null, and ordering or formatting is up to the reader.
         */
        private String entryTime;
        private String regularTime;
        /**
         * staffStateName is only a display name, and this class carries no state code alongside
         * it.
         */
        private String staffStateName;

        public UserObjBean getUserObj() {
            return userObj;
        }

        public void setUserObj(UserObjBean userObj) {
            this.userObj = userObj;
        }

        public String getEntryTime() {
            return entryTime;
        }

        public void setEntryTime(String entryTime) {
            this.entryTime = entryTime;
        }

        public String getRegularTime() {
            return regularTime;
        }

        public void setRegularTime(String regularTime) {
            this.regularTime = regularTime;
        }

        public String getStaffStateName() {
            return staffStateName;
        }

        public void setStaffStateName(String staffStateName) {
            this.staffStateName = staffStateName;
        }

        /**
         * The employee; label is the department.
         */
        public static class UserObjBean {

            /**
             * userId is the only identifier of the row; name, avatarUrl and title are display
             * values.
             */
            private String userId;
            private String name;
            private String avatarUrl;
            private String label;
            private String title;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
