/*
 * Models one log reply as nested plain holders. The outer bean carries a DataBean, which keeps the
 * date string and two lists of blocks: those tied to a task and those without one. Each block
 * holds text, photo strings and attachment entries of name, size and file. The types share no
 * state and need no call order. Every field is null until its setter runs, and getters hand back
 * the stored list itself, so a caller that changes a returned list changes the bean.
 */
package com.zalnonex.oemp.log.detail;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of one log: its date, the task blocks and the blocks without a task.
 */
public class LogDetailsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the reply; date is kept as the raw string, with no parsing or format check in
     * this class.
     */
    public static class DataBean {
        private String date;
        /**
         * Either list is null, not empty, when it was never set, so a reader must check before
         * iterating.
         */
        private List<TasksLogBean> tasksLog;
        private List<NoTasksLogBean> noTasksLog;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<TasksLogBean> getTasksLog() {
            return tasksLog;
        }

        public void setTasksLog(List<TasksLogBean> tasksLog) {
            this.tasksLog = tasksLog;
        }

        public List<NoTasksLogBean> getNoTasksLog() {
            return noTasksLog;
        }

        public void setNoTasksLog(List<NoTasksLogBean> noTasksLog) {
            this.noTasksLog = noTasksLog;
        }

        /**
         * A block tied to a task. Only this block type has title, typeName, taskComment and logs;
         * its comment field is separate from taskComment, so setting one never touches the other.
         */
        public static class TasksLogBean {
            private String title;
            private String typeName;
            private String taskComment;
            private String comment;
            /**
             * Entries stay plain strings in the order the list was given; nothing here splits or
             * sorts them.
             */
            private List<String> logs;
            /**
             * Photos are bare strings, so no size or name travels with a photo the way it does
             * with an attachment.
             */
            private List<String> photosArr;
            private List<AttachmentsArrBean> attachmentsArr;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getTaskComment() {
                return taskComment;
            }

            public void setTaskComment(String taskComment) {
                this.taskComment = taskComment;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public List<String> getLogs() {
                return logs;
            }

            public void setLogs(List<String> logs) {
                this.logs = logs;
            }

            public List<String> getPhotosArr() {
                return photosArr;
            }

            public void setPhotosArr(List<String> photosArr) {
                this.photosArr = photosArr;
            }

            public List<AttachmentsArrBean> getAttachmentsArr() {
                return attachmentsArr;
            }

            public void setAttachmentsArr(List<AttachmentsArrBean> attachmentsArr) {
                this.attachmentsArr = attachmentsArr;
            }

            /**
             * Attachment entry whose size is a string, so any arithmetic on it needs parsing first
             * and cannot work on a non-numeric value.
             */
            public static class AttachmentsArrBean {
                private String name;
                private String size;
                private String file;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSize() {
                    return size;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public String getFile() {
                    return file;
                }

                public void setFile(String file) {
                    this.file = file;
                }
            }
        }

        /**
         * A block without a task keeps only text, photos and attachments, with none of the task
         * fields.
         */
        public static class NoTasksLogBean {
            private String comment;
            private List<String> photosArr;
            private List<AttachmentsArrBeanX> attachmentsArr;

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public List<String> getPhotosArr() {
                return photosArr;
            }

            public void setPhotosArr(List<String> photosArr) {
                this.photosArr = photosArr;
            }

            public List<AttachmentsArrBeanX> getAttachmentsArr() {
                return attachmentsArr;
            }

            public void setAttachmentsArr(List<AttachmentsArrBeanX> attachmentsArr) {
                this.attachmentsArr = attachmentsArr;
            }

            /**
             * Has the same three fields as AttachmentsArrBean but is a distinct type, so a list of
             * one can't be assigned to the other's field without copying each entry across.
             */
            public static class AttachmentsArrBeanX {
                private String name;
                private String size;
                private String file;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSize() {
                    return size;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public String getFile() {
                    return file;
                }

                public void setFile(String file) {
                    this.file = file;
                }
            }
        }
    }
}
