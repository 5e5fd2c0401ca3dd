/*
 * Holds the filter options a server returns for one approval list, in three groups (status, types
 * and isHandler) of Filter entries. FormFilterActivity receives it through showFilter and passes
 * it to the popup, where each entry's mark is the value a filter sends and its name is the text
 * shown.
 */
package com.zalnonex.oemp.approve;

import java.util.List;

public class FormFilter {

    private List<Filter> status;
    private List<Filter> types;
    private List<Filter> isHandler;

    public List<Filter> getStatus() {
        return this.status;
    }

    public void setStatus(List<Filter> status) {
        this.status = status;
    }

    public List<Filter> getTypes() {
        return this.types;
    }

    public void setTypes(List<Filter> types) {
        this.types = types;
    }

    public List<Filter> getIsHandler() {
        return this.isHandler;
    }

    public void setIsHandler(List<Filter> isHandler) {
        this.isHandler = isHandler;
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing FormFilter.
     * FormFilterAdapter uses the name as checkbox text and checks the mark against its chosen set.
     */
    public class Filter {
        /**
         * mark : all
         * name : 全部
         */
        private String mark;
        private String name;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMark() {
            return this.mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }
    }
}
