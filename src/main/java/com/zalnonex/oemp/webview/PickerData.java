/*
 * Builds the picker's levels as a tree, in which each node lists its next-level options in child.
 * Depth depends only on the data, and a leaf may hold child as null or empty, so code walking the
 * tree must accept both.
 */
package com.zalnonex.oemp.webview;

import java.util.List;

/**
 * One option of the picker popup: label shown, value returned, and the options of the next
 * level.
 */
public class PickerData {

    private String label;
    private String value;
    private List<PickerData> child;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<PickerData> getChild() {
        return child;
    }

    public void setChild(List<PickerData> child) {
        this.child = child;
    }
}
