/*
 * Three strings with plain accessors. iconPath is kept as given, so resolving it against ROOT and
 * acting on router are left to the code that reads the item.
 */
package com.zalnonex.oemp.function;

/**
 * One app the user may open: its name, icon path under ROOT and the router key of its click.
 */
public class FunctionAccessItem {

    private String name;
    private String iconPath;
    private String router;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
