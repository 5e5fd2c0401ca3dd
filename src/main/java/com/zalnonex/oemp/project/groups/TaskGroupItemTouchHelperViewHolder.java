/*
 * Hooks the touch callback calls on a row when its drag starts and ends.
 */
package com.zalnonex.oemp.project.groups;

public interface TaskGroupItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
