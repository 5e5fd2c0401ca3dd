/*
 * Holds a list of TabList entries. Each entry names a tab, lists its rows as Tab heights and
 * bounds the tab with topHeight and bottomHeight. The class only stores the measurements; its
 * callers compute and compare them.
 */
package com.zalnonex.oemp.hr.employee;

import java.util.List;

/**
 * Measured layout of the profile screen: per tab its rows' heights and the scroll range it covers,
 * used to keep the tab strip and the scroll position in step.
 */
public class HrEmployeeViewBean {

    private List<TabList> tabLists;

    public List<TabList> getTabLists() {
        return tabLists;
    }

    public void setTabLists(List<TabList> tabLists) {
        this.tabLists = tabLists;
    }

    public static class TabList {

        private String tabName;
        private List<Tab> tabList;
        /**
         * int fields default to 0, so a tab whose bounds were never set spans the empty range from
         * 0 to 0.
         */
        private int topHeight;
        private int bottomHeight;

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public List<Tab> getTabList() {
            return tabList;
        }

        public void setTabList(List<Tab> tabList) {
            this.tabList = tabList;
        }

        public int getTopHeight() {
            return topHeight;
        }

        public void setTopHeight(int topHeight) {
            this.topHeight = topHeight;
        }

        public int getBottomHeight() {
            return bottomHeight;
        }

        public void setBottomHeight(int bottomHeight) {
            this.bottomHeight = bottomHeight;
        }
    }

    public static class Tab {

        /**
         * One row's measured height as an int. This class does not sum rows into the tab bounds,
         * so the two can disagree if only one is updated.
         */
        private int height;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
