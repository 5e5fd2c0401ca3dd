/*
 * A chat extension plugin that opens a multi-select image picker with a camera option. The picker
 * needs read and write storage plus the camera; without them the extension asks first, and
 * onRequestPermissionResult opens the picker once they are granted. The picker is started from the
 * Context captured in obtainDrawable and cast to ImActivity, so obtainDrawable must run with an
 * ImActivity context before any click. onActivityResult does nothing here.
 */
package com.zalnonex.oemp.im.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.im.ImActivity;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.utilities.PermissionCheckUtil;

/**
 * Description 图片插件
 */
public class ImagePlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    /**
     * Set only by obtainDrawable and then reused by both picker launches; it stays null until
     * obtainDrawable has run.
     */
    private Context context;

    @Override
    public Drawable obtainDrawable(Context context) {
        this.context = context;
        return ContextCompat.getDrawable(context, R.mipmap.msg_more_icon_pic);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugin_image);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (PermissionCheckUtil.checkPermissions(currentFragment.getContext(), permissions)) {
            // The cast throws if the stored context is not an ImActivity. The picker runs in
            // multi-select mode with a camera entry, no folder view and logging turned off.
            ImagePicker.create((ImActivity) context)
                    .folderMode(false)
                    .multi()
                    .showCamera(true)
                    .enableLog(false)
                    .start();
        } else {
            extension.requestPermissionForPluginResult(permissions, 0xFF, ImagePlugin.this);
        }
    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The picker settings must match the ones in onClick so that the user sees the same picker
        // whichever route opened it.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            ImagePicker.create((ImActivity) context)
                    .folderMode(false)
                    .multi()
                    .showCamera(true)
                    .enableLog(false)
                    .start();
        } else {
            extension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getActivity(),
                    permissions, grantResults));
        }
        // Returning true tells the extension the permission result was handled here.
        return true;
    }

}
