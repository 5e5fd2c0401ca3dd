/* Stand-in for RongCloud IMKit 2.x IClickActions (not served): an action on the messages picked in a
 * conversation (long-press a message to pick it). */
package io.rong.imkit.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

public interface IClickActions {
    Drawable obtainDrawable(Context context);

    /**
     * The fragment is the ConversationFragment; its getCheckedMessages holds the picked messages.
     */
    void onClick(Fragment fragment);
}
