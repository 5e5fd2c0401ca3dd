/*
 * Reply holding a revoked log, ready to be reloaded into the edit screen. Its entries are split
 * into two lists. tasksLog holds parts linked to a task, with the task id, title, type name and
 * TypeDetailBean values, and noTasksLog holds free parts with only a comment. Both kinds carry the
 * photo lists and AttachmentsArrBean files. Every class is Serializable so the whole tree can go
 * into an Intent or Bundle, which means any type added inside must be Serializable too.
 */
package com.zalnonex.oemp.log.detail;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.log.add.TypeDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * A revoked log as the edit screen reloads it; photosArr holds display urls, originPhotosArr the OSS keys.
 */
public class BackLogBean extends BaseBean implements Serializable {
    /**
     * Java serialisation writes the fields declared in BaseBean only if BaseBean is itself
     * Serializable; otherwise they come back as its no-arg constructor leaves them.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * The log's date as text; it is not parsed here.
         */
        private String date;
        /**
         * A list missing from the reply stays null rather than empty, so check both lists before
         * iterating.
         */
        private List<TasksLogBean> tasksLog;
        private List<NoTasksLogBean> noTasksLog;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
         * Entry tied to a task. Besides the comment, photo and attachment lists it shares with
         * NoTasksLogBean, it has the task fields that NoTasksLogBean lacks, so code handling both
         * kinds needs separate paths.
         */
        public static class TasksLogBean implements Serializable {
            private String taskId;
            private String title;
            private String comment;
            private String typeName;
            private List<TypeDetailBean> typeDetail;
            /**
             * The two photo lists are separate objects, and nothing here keeps them the same
             * length, so a change to one is not reflected in the other.
             */
            private List<String> photosArr;
            private List<String> originPhotosArr;
            private List<AttachmentsArrBean> attachmentsArr;

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public List<TypeDetailBean> getTypeDetail() {
                return typeDetail;
            }

            public void setTypeDetail(List<TypeDetailBean> typeDetail) {
                this.typeDetail = typeDetail;
            }

            public List<String> getPhotosArr() {
                return photosArr;
            }

            public void setPhotosArr(List<String> photosArr) {
                this.photosArr = photosArr;
            }

            public List<String> getOriginPhotosArr() {
                return originPhotosArr;
            }

            public void setOriginPhotosArr(List<String> originPhotosArr) {
                this.originPhotosArr = originPhotosArr;
            }

            public List<AttachmentsArrBean> getAttachmentsArr() {
                return attachmentsArr;
            }

            public void setAttachmentsArr(List<AttachmentsArrBean> attachmentsArr) {
                this.attachmentsArr = attachmentsArr;
            }
        }

        /**
         * Entry with no task, holding only a comment, photos and attachments; it has no taskId, so
         * nothing in it ties it to a task.
         */
        public static class NoTasksLogBean implements Serializable {
            private String comment;
            private List<String> photosArr;
            private List<String> originPhotosArr;
            private List<AttachmentsArrBean> attachmentsArr;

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

            public List<String> getOriginPhotosArr() {
                return originPhotosArr;
            }

            public void setOriginPhotosArr(List<String> originPhotosArr) {
                this.originPhotosArr = originPhotosArr;
            }

            public List<AttachmentsArrBean> getAttachmentsArr() {
                return attachmentsArr;
            }

            public void setAttachmentsArr(List<AttachmentsArrBean> attachmentsArr) {
                this.attachmentsArr = attachmentsArr;
            }
        }

        /**
         * A file attached to an entry, used by both entry kinds. size is display text, and ossUrl
         * and file are two separate strings that this class never derives from each other.
         */
        public static class AttachmentsArrBean implements Serializable {
            private String name;
            private String size;
            private String ossUrl;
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

            public String getOssUrl() {
                return ossUrl;
            }

            public void setOssUrl(String ossUrl) {
                this.ossUrl = ossUrl;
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
