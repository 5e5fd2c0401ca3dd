/*
 * Receives drag moves and swipes passed on by the touch callback.
 */
package com.zalnonex.oemp.project.groups;

public interface TaskGroupOnItemCallbackListener {

    void onItemMove(int fromPosition, int toPosition);

    void onItemSwipe(int position);
}
