/*
 * Models one page of the print history. data wraps a DataBean whose list holds one ListBean per
 * record. Each record has the printer's remark, its time as text and its files as TaskGroup, the
 * same type used when a task is created. No paging values are kept here.
 */
package com.zalnonex.oemp.webprinter.record;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.webprinter.confirm.TaskGroup;

import java.util.List;

/**
 * Reply of one page of print records: each record names its printer, its files and its time
 * ("date time").
 */
public class PrinterRecordBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Can be null or empty when a page holds no records, and nothing here tells the two apart.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private DeviceBean device;
            /**
             * Each file carries its own state and FileParameter, so one record can mix settings
             * across its files.
             */
            private List<TaskGroup> taskGroup;
            private String time;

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

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * Independent of PrinterConfirmBean's DeviceBean despite having the same shape.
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
}
