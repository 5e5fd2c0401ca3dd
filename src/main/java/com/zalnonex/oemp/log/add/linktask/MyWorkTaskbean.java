/*
 * Reply listing the tasks a log may be linked to. Each DataBean carries the task's id, title,
 * comment, type name and TypeDetailBean list. DataBean is Serializable, so a chosen task can be
 * put whole into an Intent or Bundle.
 */
package com.zalnonex.oemp.log.add.linktask;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.log.add.TypeDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the user's tasks that a log may be linked to.
 */
public class MyWorkTaskbean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String comment;
        private String typeName;
        private List<TypeDetailBean> typeDetail;
        /**
         * The reply need not contain this flag: when it is absent the flag is false. setCheck lets
         * a list mark rows as picked, and the flag is written out with the rest of the bean
         * whenever the bean is serialised.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
