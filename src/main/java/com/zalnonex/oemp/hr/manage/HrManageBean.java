/*
 * Models the dashboard response as one DataBean with three groups: staff categories with counts,
 * reminder kinds with counts, and one date's attendance. That attendance is four integer totals
 * plus two lists of attendance states. Both lists use PartArrBean, so only the list a state sits
 * in tells the two groups apart. Integer totals read 0 when not set, while lists read null.
 */
package com.zalnonex.oemp.hr.manage;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * The HR dashboard, filled by Gson: staff categories, HR reminders, and the attendance of one date
 * (which a later HrManageBottomBean replaces).
 */
public class HrManageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * date is the attendance date "yyyy-MM-dd"; the totals count staff, staff not yet attended,
     * staff who must attend and staff who attended.
     */
    public static class DataBean {

        /**
         * Kept as a string, so comparing or sorting works on the text; for a zero-padded
         * year-month-day form that gives the same order as the dates.
         */
        private String date;
        private List<JobCategoryArrBean> jobCategoryArr;
        private List<UserNoticeArrBean> userNoticeArr;
        /**
         * The four totals are separate ints, and nothing here derives one from another: if 40 must
         * attend and 35 attended, the 5 not yet attended comes from totalNumNoAttendUsers, not
         * from a subtraction.
         */
        private int totalNumUsers;
        private int totalNumNoAttendUsers;
        private int totalNumUserNeedAttend;
        private int totalUserAlreadyAttend;
        /**
         * Null until set, unlike the int totals, so views must guard each list separately.
         */
        private List<PartArrBean> upPartArr;
        private List<PartArrBean> downPartArr;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<JobCategoryArrBean> getJobCategoryArr() {
            return jobCategoryArr;
        }

        public void setJobCategoryArr(List<JobCategoryArrBean> jobCategoryArr) {
            this.jobCategoryArr = jobCategoryArr;
        }

        public List<UserNoticeArrBean> getUserNoticeArr() {
            return userNoticeArr;
        }

        public void setUserNoticeArr(List<UserNoticeArrBean> userNoticeArr) {
            this.userNoticeArr = userNoticeArr;
        }

        public int getTotalNumUsers() {
            return totalNumUsers;
        }

        public void setTotalNumUsers(int totalNumUsers) {
            this.totalNumUsers = totalNumUsers;
        }

        public int getTotalNumNoAttendUsers() {
            return totalNumNoAttendUsers;
        }

        public void setTotalNumNoAttendUsers(int totalNumNoAttendUsers) {
            this.totalNumNoAttendUsers = totalNumNoAttendUsers;
        }

        public int getTotalNumUserNeedAttend() {
            return totalNumUserNeedAttend;
        }

        public void setTotalNumUserNeedAttend(int totalNumUserNeedAttend) {
            this.totalNumUserNeedAttend = totalNumUserNeedAttend;
        }

        public int getTotalUserAlreadyAttend() {
            return totalUserAlreadyAttend;
        }

        public void setTotalUserAlreadyAttend(int totalUserAlreadyAttend) {
            this.totalUserAlreadyAttend = totalUserAlreadyAttend;
        }

        public List<PartArrBean> getUpPartArr() {
            return upPartArr;
        }

        public void setUpPartArr(List<PartArrBean> upPartArr) {
            this.upPartArr = upPartArr;
        }

        public List<PartArrBean> getDownPartArr() {
            return downPartArr;
        }

        public void setDownPartArr(List<PartArrBean> downPartArr) {
            this.downPartArr = downPartArr;
        }

        /**
         * A staff category; id "talentPool" is the talent pool.
         */
        public static class JobCategoryArrBean {

            /**
             * Compared as text, so a category such as the talent pool is matched by its exact id.
             */
            private String id;
            private String name;
            /**
             * Reads 0 when not set.
             */
            private int total;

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

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }

        /**
         * An HR reminder kind (awaitInterView, birthday, ...) and how many people it has.
         */
        public static class UserNoticeArrBean {

            /**
             * type and name are separate, so a reader can match on type while the shown name
             * varies.
             */
            private String type;
            private String name;
            private int total;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }

        /**
         * An attendance state (late, quitEarly, ...) and how many people are in it.
         */
        public static class PartArrBean {

            /**
             * Same three-field shape as UserNoticeArrBean but a separate class, so code written
             * for one does not accept the other.
             */
            private String type;
            private String name;
            private int total;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
