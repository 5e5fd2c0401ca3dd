/*
 * Reaches the user through two levels, data and then userObj, each a static nested bean that may
 * be null. A reader must check both levels before taking the avatar, name or alias. The class
 * holds only those three user texts and no other field.
 */
package com.zalnonex.oemp.property.scrap;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of the reporter shown on the scrap form.
 */
public class LastestPhotoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private UserObjBean userObj;

        public UserObjBean getUserObj() {
            return userObj;
        }

        public void setUserObj(UserObjBean userObj) {
            this.userObj = userObj;
        }

        /**
         * Has the same name, alias and avatarUrl fields as the log's UserObjBean but is a separate
         * class, so values must be copied field by field to move between them.
         */
        public static class UserObjBean {
            private String avatarUrl;
            private String name;
            private String alias;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }
        }
    }
}
