/* Stand-in for RongCloud IMKit 2.x IPluginModule (not served): a button of the conversation's input
 * bar (RongExtension). */
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    /**
     * Gets the result of an activity started with RongExtension.startActivityForPluginResult.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
