/*
 * A two-level tree filled by Gson. Each City has a name and a list of Children, and each child has
 * only a name, so a lookup walks the outer list and then that city's children.
 */
package com.zalnonex.oemp.bean;

import java.util.List;

/**
 * 省市
 */
public class City {

    private String name;
    private List<Children> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    public static class Children {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
