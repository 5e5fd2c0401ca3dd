/*
 * Wraps a DataBeanX under data, which in turn holds the list of DataBean rows, one per person.
 * Reaching a row takes getData().getData().get(i). Either level may be null when its key is
 * absent, so each needs a check. Accessors store and return references without copying.
 */
package com.zalnonex.oemp.hr.content.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * One page of people of an HR reminder (interview, entry, contract, birthday, ...), filled by Gson.
 * The rows sit one level deeper, at data.data.
 */
public class HrPersonRemindBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Exists only to match the extra nesting of the reply and adds no field besides the list.
     */
    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One person; msg describes the reminder and jobCategory is the work type.
         */
        public static class DataBean {

            private String id;
            private String name;
            /**
             * This field is named avatar, unlike avatarUrl in the other staff beans, so it is
             * filled only from a key named avatar.
             */
            private String avatar;
            private String title;
            private String msg;
            /**
             * entryTime is kept as text and not parsed, and it stays null if the reply omits it.
             */
            private String entryTime;
            private String jobCategory;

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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getEntryTime() {
                return entryTime;
            }

            public void setEntryTime(String entryTime) {
                this.entryTime = entryTime;
            }

            public String getJobCategory() {
                return jobCategory;
            }

            public void setJobCategory(String jobCategory) {
                this.jobCategory = jobCategory;
            }
        }
    }
}
