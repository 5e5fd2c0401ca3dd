/*
 * Wraps a list of DataBean rows under data, each pairing a UserObjBean for the person with a
 * comment string. Accessors pass references straight through with no copying or defaults, so an
 * absent list or user reads back as null.
 */
package com.zalnonex.oemp.hr.content.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * One page of staff of an attendance reminder (late, absent, on leave, ...), filled by Gson;
 * comment describes the case.
 */
public class HrAttendanceRemindBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A row can lack userObj; getUserObj() then returns null, and a chained getName() call would
     * throw.
     */
    public static class DataBean {

        private UserObjBean userObj;
        /**
         * Field names match the JSON keys they are filled from, so renaming a field leaves it
         * unfilled.
         */
        private String comment;

        public UserObjBean getUserObj() {
            return userObj;
        }

        public void setUserObj(UserObjBean userObj) {
            this.userObj = userObj;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * Holds display values only. avatarUrl is kept as received and is not checked to be a
         * valid URL.
         */
        public static class UserObjBean {

            private String userId;
            private String name;
            private String avatarUrl;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
