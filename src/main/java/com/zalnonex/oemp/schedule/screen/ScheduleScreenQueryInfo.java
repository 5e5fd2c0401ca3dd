/*
 * Carries a page number and an optional ConditionBean of three strings. The same body serves both
 * the list and the search, and whether condition is set tells them apart.
 */
package com.zalnonex.oemp.schedule.screen;

/**
 * Body of the schedule list request, turned into JSON by Gson. Pages start at 1; the plain list
 * sends no condition, the search sends keyword and dates ("yyyy-MM-dd" or "").
 */
public class ScheduleScreenQueryInfo {

    /**
     * Because of the initializer, a new query asks for the first page without any setter call. For
     * the next page, set pageNumber to one more than the current value, as in 1 then 2.
     */
    private int pageNumber = 1;
    /**
     * Null by default, which is the plain list case.
     */
    private ConditionBean condition;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public ConditionBean getCondition() {
        return condition;
    }

    public void setCondition(ConditionBean condition) {
        this.condition = condition;
    }

    public static class ConditionBean {

        /**
         * All three start null. Where no date is wanted, set an empty string rather than leaving
         * null, to match what the search sends.
         */
        private String keyword;
        private String startDate;
        private String endDate;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
