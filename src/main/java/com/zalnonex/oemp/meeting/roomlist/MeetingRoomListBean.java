/*
 * Wraps one page of meeting rooms in the shared reply base: data holds the rooms on this page and
 * the total count. Comparing count with the number of rooms loaded so far tells whether more pages
 * remain. For example, if a page holds 10 rooms, a count of 25 takes three pages, and the last one
 * holds 5.
 */
package com.zalnonex.oemp.meeting.roomlist;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * One page of meeting rooms, filled by Gson; count is the number of rooms in all pages.
 */
public class MeetingRoomListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so a missing count reads as 0, and a pager would then see no more pages.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            private String name;
            /**
             * Text, not a number, so any numeric use needs parsing first.
             */
            private String numberPeople;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNumberPeople() {
                return numberPeople;
            }

            public void setNumberPeople(String numberPeople) {
                this.numberPeople = numberPeople;
            }
        }
    }
}
