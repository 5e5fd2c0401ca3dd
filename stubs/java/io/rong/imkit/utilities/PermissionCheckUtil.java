/* Stand-in for RongCloud IMKit 2.x PermissionCheckUtil (not served): runtime permission checks of
 * the plugins. */
package io.rong.imkit.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionCheckUtil {

    /**
     * True when every permission is granted.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Names the refused permissions, e.g. "需要以下权限：CAMERA".
     */
    public static String getNotGrantedPermissionMsg(Context context, String[] permissions, int[] grantResults) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                String name = permissions[i].substring(permissions[i].lastIndexOf('.') + 1);
                names.append(names.length() == 0 ? "" : "、").append(name);
            }
        }
        return "需要以下权限：" + names;
    }
}
