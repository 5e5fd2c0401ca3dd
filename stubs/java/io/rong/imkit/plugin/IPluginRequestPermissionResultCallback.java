/* Stand-in for RongCloud IMKit 2.x IPluginRequestPermissionResultCallback (not served): a plugin that
 * gets the answer to RongExtension.requestPermissionForPluginResult. */
package io.rong.imkit.plugin;

import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginRequestPermissionResultCallback {
    boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode,
                                      String[] permissions, int[] grantResults);
}
