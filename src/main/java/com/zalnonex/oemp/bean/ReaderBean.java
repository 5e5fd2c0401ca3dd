/*
 * Groups users into read and unread sets. The bean holds one Data, Data holds two ReadData, and
 * each ReadData pairs a count with a Reader list.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

public class ReaderBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        private ReadData read;
        private ReadData unRead;

        public ReadData getRead() {
            return read;
        }

        public void setRead(ReadData read) {
            this.read = read;
        }

        public ReadData getUnRead() {
            return unRead;
        }

        public void setUnRead(ReadData unRead) {
            this.unRead = unRead;
        }

        /**
         * ReadData is nested inside the non-static Data, so creating one needs a Data instance, as
         * in data.new ReadData().
         */
        public class ReadData {
            /**
             * The count is kept as a String separate from users, so it is set on its own and is
             * not derived from users.size().
             */
            private String counts;
            private List<Reader> users;

            public String getCounts() {
                return counts;
            }

            public void setCounts(String counts) {
                this.counts = counts;
            }

            public List<Reader> getUsers() {
                return users;
            }

            public void setUsers(List<Reader> users) {
                this.users = users;
            }
        }
    }

}
