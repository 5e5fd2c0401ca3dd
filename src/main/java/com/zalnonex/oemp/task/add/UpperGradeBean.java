/*
 * Wraps a reply whose data names one person with an id, name, title and two avatar fields.
 */
package com.zalnonex.oemp.task.add;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply with the superior of a user, proposed as a task's principal.
 */
public class UpperGradeBean extends BaseBean {
    /**
     * data stays null until set, so a reply without a person leaves it empty and callers must
     * check before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * _id keeps its underscore, and get_id and set_id follow it rather than the usual getId
         * form.
         */
        private String _id;
        private String name;
        private String title;
        /**
         * avatar and avatarUrl are kept apart, and either may be null on its own.
         */
        private String avatar;
        private String avatarUrl;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }
    }
}
