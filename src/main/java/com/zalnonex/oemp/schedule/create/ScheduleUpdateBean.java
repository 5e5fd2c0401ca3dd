/*
 * Splits an update into the schedule id and a SchedulePlanInfoBean that holds the new values. The
 * inner bean has the fields of ScheduleCreatePutBean except id and reuses its AlertBean and
 * RepetitiveBean, so values from a detail can be copied across field by field with no conversion.
 */
package com.zalnonex.oemp.schedule.create;

/**
 * Body of the update request, turned into JSON by Gson: the id of the schedule and its new values.
 */
public class ScheduleUpdateBean {

    /**
     * The id lives here, outside schedulePlanInfo, because the inner bean has no id field.
     */
    private String schedulePlanId;
    private SchedulePlanInfoBean schedulePlanInfo;

    public String getSchedulePlanId() {
        return schedulePlanId;
    }

    public void setSchedulePlanId(String schedulePlanId) {
        this.schedulePlanId = schedulePlanId;
    }

    public SchedulePlanInfoBean getSchedulePlanInfo() {
        return schedulePlanInfo;
    }

    public void setSchedulePlanInfo(SchedulePlanInfoBean schedulePlanInfo) {
        this.schedulePlanInfo = schedulePlanInfo;
    }

    /**
     * Only matching field types link it to ScheduleCreatePutBean, so a field added there must also
     * be added here to reach an update.
     */
    public static class SchedulePlanInfoBean {

        private String title;
        private String remark;
        /**
         * Named like the create bean's flag, which is why the getter reads isIsAllDay.
         */
        private boolean isAllDay;
        /**
         * Start and end follow the same 10- or 16-character pattern as in ScheduleCreatePutBean,
         * chosen by isAllDay.
         */
        private String startTime;
        private String endTime;
        /**
         * Passing a detail's RepetitiveBean or AlertBean straight to these setters shares one
         * object, so a later change to it shows in both beans.
         */
        private ScheduleCreatePutBean.RepetitiveBean repetitive;
        private ScheduleCreatePutBean.AlertBean alert;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isIsAllDay() {
            return isAllDay;
        }

        public void setIsAllDay(boolean isAllDay) {
            this.isAllDay = isAllDay;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public ScheduleCreatePutBean.RepetitiveBean getRepetitive() {
            return repetitive;
        }

        public void setRepetitive(ScheduleCreatePutBean.RepetitiveBean repetitive) {
            this.repetitive = repetitive;
        }

        public ScheduleCreatePutBean.AlertBean getAlert() {
            return alert;
        }

        public void setAlert(ScheduleCreatePutBean.AlertBean alert) {
            this.alert = alert;
        }
    }
}
