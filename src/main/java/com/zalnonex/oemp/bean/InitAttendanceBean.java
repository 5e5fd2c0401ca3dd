/*
 * Holds the attendance setup response: besides the BaseBean envelope, it carries a Data object at
 * the top level. Data holds title and address strings, stateCode, stateMsg and finalStateCode, the
 * attendance mode, and two flags, face and fieldRecord. All of these are plain stored values with
 * no logic of their own.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

/**
 * 考勤初始化
 */
public class InitAttendanceBean extends BaseBean {

    private Data data;
    private String ts;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public static class Data {

        private String title;
        /**
         * stateCode and finalStateCode are separate strings; the class does not derive one from
         * the other, and each may be set on its own.
         */
        private String stateCode;
        private String stateMsg;
        private String finalStateCode;
        /**
         * A string, so its set of allowed values is not enforced here.
         */
        private String attendanceMode;
        private String address;
        /**
         * face and fieldRecord are primitives that read false until set, so a missing value looks
         * the same as an explicit false.
         */
        private boolean face;
        private boolean fieldRecord;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStateCode() {
            return stateCode;
        }

        public void setStateCode(String stateCode) {
            this.stateCode = stateCode;
        }

        public String getStateMsg() {
            return stateMsg;
        }

        public void setStateMsg(String stateMsg) {
            this.stateMsg = stateMsg;
        }

        public String getFinalStateCode() {
            return finalStateCode;
        }

        public void setFinalStateCode(String finalStateCode) {
            this.finalStateCode = finalStateCode;
        }

        public String getAttendanceMode() {
            return attendanceMode;
        }

        public void setAttendanceMode(String attendanceMode) {
            this.attendanceMode = attendanceMode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isFace() {
            return face;
        }

        public void setFace(boolean face) {
            this.face = face;
        }

        public boolean isFieldRecord() {
            return fieldRecord;
        }

        public void setFieldRecord(boolean fieldRecord) {
            this.fieldRecord = fieldRecord;
        }
    }
}
