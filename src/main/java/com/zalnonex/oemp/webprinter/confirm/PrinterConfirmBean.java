/*
 * Models the reply to a new print task. data lists DataBean entries, and each one gives the task's
 * id, its time as text, its device and its files as TaskGroup. TaskGroup is the same type
 * PrinterConfirmInfo sends, so one class describes a file both in the request and in this reply.
 */
package com.zalnonex.oemp.webprinter.confirm;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of a new print task: the created task with its id, creation time ("date time"), printer
 * and files.
 */
public class PrinterConfirmBean extends BaseBean {

    /**
     * Declared as a list whose length nothing here fixes, so code that takes the first task must
     * first check for null or empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String time;
        private DeviceBean device;
        private List<TaskGroup> taskGroup;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public DeviceBean getDevice() {
            return device;
        }

        public void setDevice(DeviceBean device) {
            this.device = device;
        }

        public List<TaskGroup> getTaskGroup() {
            return taskGroup;
        }

        public void setTaskGroup(List<TaskGroup> taskGroup) {
            this.taskGroup = taskGroup;
        }

        /**
         * A separate nested type from PrinterRecordBean's DeviceBean, although both hold only
         * remark. Java does not treat the two as interchangeable.
         */
        public static class DeviceBean {

            private String remark;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
