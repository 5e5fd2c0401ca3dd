/*
 * Gson fills this from the list reply. Each row keeps every FormListBean.Data field and adds
 * messageId, which CarbonCopyActivity reads after casting the clicked row back to this type.
 */
package com.zalnonex.oemp.approve.copy;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.bean.FormListBean;

import java.util.List;

/**
 * Reply of the carbon copy list: form rows like the approval lists, each with the id of the
 * message that announced the copy.
 */
public class CarbonCopyListBean extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data extends FormListBean.Data {

        /**
         * When this is empty or absent, the row has no message to mark read and no event is
         * posted.
         */
        private String messageId;

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }
    }
}
