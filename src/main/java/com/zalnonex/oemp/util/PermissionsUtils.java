/*
 * Checks Android runtime permissions for an activity and reports the outcome through one
 * IPermissionsResult callback held by a shared instance. chekPermissions stores the callback and
 * filters out permissions already granted. It then either reports success at once or asks the
 * system for the rest under its request code. The activity's own onRequestPermissionsResult must
 * forward to this class, which checks the code and reads the grant array. The callback is a single
 * field, so a second check started before the first answer arrives replaces the first callback.
 */
package com.zalnonex.oemp.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：chekPermissions calls passPermissons at once when everything is granted, else asks
 * for the missing ones. The activity must hand its onRequestPermissionsResult on, which then calls
 * passPermissons or forbitPermissons.
 */
public class PermissionsUtils {

    /**
     * Request code matched in onRequestPermissionsResult; answers carrying any other code are
     * ignored.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Created lazily by the first getInstance call and returned on every later call.
     */
    private static PermissionsUtils permissionsUtils;

    private IPermissionsResult permissionsResult;

    private PermissionsUtils() {
    }

    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    public void chekPermissions(Activity context, String[] permissions, @NonNull IPermissionsResult permissionsResult) {
        // Stored first so that the later system answer reaches this callback.
        this.permissionsResult = permissionsResult;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            // Only the missing permissions are requested; e.g. asking for camera and storage with
            // camera already granted requests storage alone.
            ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        // An empty result array counts as denied, since the loop alone would leave granted true.
        boolean granted = grantResults.length > 0;
        // A single denial fails the whole request; e.g. results granted, denied lead to
        // forbitPermissons.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            permissionsResult.passPermissons();
        } else {
            permissionsResult.forbitPermissons();
        }
    }

    public interface IPermissionsResult {

        void passPermissons();

        void forbitPermissons();
    }
}
