/*
 * Holds participants in groups, each group with its label, its count and its members, so the
 * answer view and the sign-in view share one shape. The outer status names the group, while each
 * member's own status gives that person's answer. Everything is kept as it was sent, and the class
 * does no grouping or counting of its own.
 */
package com.zalnonex.oemp.meeting.signdetail;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Participants of a meeting grouped by answer (未接受, 已接受) or by sign-in (未签到, 已签到), filled by
 * Gson.
 */
public class MeetingSignDetailBean extends BaseBean {

    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public static class DataBeanX {

        private String status;
        /**
         * Sent alongside the member list; nothing here checks that it equals the list's size, so a
         * screen could show one number while listing a different number of people.
         */
        private int count;
        /**
         * The field name data is used at both levels: for the reply's list of groups and for each
         * group's list of members.
         */
        private List<DataBean> data;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One participant; status is "notyet", "no" or "yes", remark the reason of a "no".
         */
        public static class DataBean {

            private String id;
            private String name;
            private String title;
            private String status;
            private String remark;
            /**
             * Kept as text as it was sent, with no format fixed here.
             */
            private String signInTime;
            /**
             * Kept as text; nothing here loads it.
             */
            private String url;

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSignInTime() {
                return signInTime;
            }

            public void setSignInTime(String signInTime) {
                this.signInTime = signInTime;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
