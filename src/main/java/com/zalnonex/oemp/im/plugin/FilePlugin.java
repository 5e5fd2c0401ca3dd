/*
 * Lets a chat user pick office documents, uploads each one to object storage, and sends a file
 * message into the current conversation for every upload that succeeds. onClick stores the
 * conversation type and target id in fields, then either opens the file picker or asks for storage
 * permission. onRequestPermissionResult opens the same picker once access is granted.
 * onActivityResult turns the picked paths into UploadFile records with a readable size and starts
 * one upload per file. The success callback reads the stored fields, so onClick must run before
 * picker results arrive.
 */
package com.zalnonex.oemp.im.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.im.message.FileMessage;
import com.zalnonex.oemp.view.filepicker.activity.NormalFilePickActivity;
import com.zalnonex.oemp.view.filepicker.filter.entity.NormalFile;
import com.zalnonex.oemp.webview.UploadFile;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 文件上传
 */
public class FilePlugin implements IPluginModule, IPluginRequestPermissionResultCallback {
    private static final String TAG = "FileInputProvider";
    /**
     * Request code for the picker; onActivityResult acts only on this code.
     */
    private static final int REQUEST_FILE = 100;
    private static final int REQUEST_FILE_Q = 101;
    private static final int TIME_DELAY = 400;
    /**
     * Written by onClick and read only when an upload finishes, so a later click in another
     * conversation changes where still-pending uploads are sent.
     */
    private String targetId;
    private Conversation.ConversationType conversationType;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.msg_more_icon_file);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugins_files);
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        // Both storage permissions are checked together. If either is missing, the request goes
        // through the extension with code 0xFF and the answer arrives in
        // onRequestPermissionResult.
        final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionCheckUtil.checkPermissions(currentFragment.getActivity(), permissions)) {
            Intent intent = new Intent(currentFragment.getActivity(), NormalFilePickActivity.class);
            // Picker options: up to 99 files, a folder list, and only the listed document
            // suffixes.
            intent.putExtra("MaxNumber", 99);
            intent.putExtra("isNeedFolderList", true);
            intent.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"});
            extension.startActivityForPluginResult(intent, REQUEST_FILE, FilePlugin.this);
        } else {
            extension.requestPermissionForPluginResult(permissions, 0xFF, FilePlugin.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a null intent, is ignored.
        if (requestCode == REQUEST_FILE && data != null) {
            ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
            List<String> fileList = new ArrayList<>();
            for (NormalFile nf : list) {
                fileList.add(nf.getPath());
            }

            List<UploadFile> ufs = new ArrayList<>();
            for (String s : fileList) {
                UploadFile uf = new UploadFile();
                File f = new File(s);
                uf.setName(f.getName());
                // The size is formatted with two decimals in the largest fitting unit, e.g. 2560
                // bytes is at least 1024 and below 1048576, so 2560/1024 gives "2.50KB". Files of
                // 1 GiB or more get no size set. Locale.CHINA fixes the decimal separator to a
                // dot.
                float size = f.length();
                if (size < 1024) {
                    uf.setSize(String.format(Locale.CHINA, "%.02f", size) + "B");
                } else if (size < 1024 * 1024) {
                    size = size / 1024f;
                    uf.setSize(String.format(Locale.CHINA, "%.02f", size) + "KB");
                } else if (size < 1024 * 1024 * 1024) {
                    size = size / 1024f / 1024f;
                    uf.setSize(String.format(Locale.CHINA, "%.02f", size) + "MB");
                }
                uf.setLocalPath(f.getPath());
                ufs.add(uf);
            }
            for (final UploadFile uf : ufs) {
                // The extension is the text after the last dot. With no dot, lastIndexOf returns
                // -1, so substring(0) yields the whole path.
                String name = uf.getLocalPath().substring(uf.getLocalPath().lastIndexOf(".") + 1);
                // The key has the form form/<millis>_<uuid>.<ext>. The random UUID keeps keys
                // distinct when several files start in the same millisecond.
                String fot = "form/" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString() + "." + name;
                // Each file starts its own upload without waiting for the previous one, and uf is
                // captured so each callback updates its own record.
                BaseApplication.getInstance().uploadFile("jsy-avatar", fot, uf.getLocalPath(), uf, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The storage object key, not a full URL, is what the message carries as
                        // its URL string.
                        uf.setFile(request.getObjectKey());
                        FileMessage fileMsg = new FileMessage();
                        fileMsg.setFileName(uf.getName());
                        fileMsg.setFileSize(uf.getSize());
                        fileMsg.setUrlString(uf.getFile());
                        // All three send callbacks are empty, so a failed send is not shown to the
                        // user. Only upload failures produce a toast.
                        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, fileMsg), "", null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                            }

                            @Override
                            public void onSuccess(Message message) {
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode e) {
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // The application instance is used as the context, so the toast does not
                        // depend on the fragment still being attached.
                        Toast.makeText(BaseApplication.getInstance(), uf.getName() + " 上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The permissions are checked again instead of reading grantResults, and requestCode is
        // not compared. The method returns true in both branches.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            Intent intent = new Intent(fragment.getActivity(), NormalFilePickActivity.class);
            intent.putExtra("MaxNumber", 99);
            intent.putExtra("isNeedFolderList", true);
            intent.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"});
            extension.startActivityForPluginResult(intent, REQUEST_FILE, FilePlugin.this);
        } else {
            extension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getActivity(),
                    permissions, grantResults));
        }
        return true;
    }
}
