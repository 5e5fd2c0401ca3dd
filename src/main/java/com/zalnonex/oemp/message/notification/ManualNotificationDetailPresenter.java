/*
 * Starts an Aria download of one attachment into the ssy/attachment folder on external storage.
 * The file name comes from the URL's last path segment, and the page's index travels with the
 * task, so the activity's callbacks can tell the page which request finished. A name that would
 * resolve outside that folder stops the method quietly, with no download and no callback.
 */
package com.zalnonex.oemp.message.notification;

import android.os.Environment;

import com.arialyy.aria.core.Aria;
import com.zalnonex.oemp.base.BasePresenter;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 描述:手动通知Presenter
 */
public class ManualNotificationDetailPresenter extends BasePresenter<ManualNotificationDetailView> {

    public void downloadFile(String index, String address) {
        // For "/files/a%20b.pdf?x=1" the segment is "a%20b.pdf?x=1", the query cut leaves
        // "a%20b.pdf", and decoding gives "a b.pdf".
        String fileName = address.substring(address.lastIndexOf("/") + 1);
        // 去掉查询参数
        int queryStart = fileName.indexOf("?");
        if (queryStart >= 0) {
            fileName = fileName.substring(0, queryStart);
        }
        try {
            fileName = URLDecoder.decode(fileName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        File baseDir = new File(Environment.getExternalStorageDirectory(), "ssy/attachment");
        File target = new File(baseDir, fileName);
        try {
            // The check runs after decoding, so encoded separators or ".." in the name are caught
            // once they resolve outside baseDir.
            if (!target.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // This builds the same path as target, written as a string for Aria.
        String filePath = Environment.getExternalStorageDirectory() + "/ssy/attachment/" + fileName;
        Aria.download(getView().getContext())
                .load(address)
                .setFilePath(filePath, true)
                .setExtendField(index)
                .start();
    }


}
