/*
 * Lets the user pick local files through the system document chooser. onCreate reads the limit,
 * default 9, and the allowed suffixes from the intent, then launches the chooser once.
 * onActivityResult gathers the returned URIs and keeps those whose display name has an allowed
 * suffix, up to the limit. Each kept file is copied into the cache and returned as a NormalFile
 * entry. A cancel returns RESULT_CANCELED with no data, and a file that cannot be named or copied
 * is skipped rather than failing the batch.
 */
package com.zalnonex.oemp.view.filepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.zalnonex.oemp.view.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择本地文件。打开系统文件选择器，按Suffix过滤后缀、按MaxNumber限制数量，
 * 把选中的文件复制到缓存目录，以"ResultPickFILE"返回ArrayList&lt;NormalFile&gt;。
 * 系统选择器自带目录浏览，isNeedFolderList不再使用。
 */
public class NormalFilePickActivity extends Activity {

    public static final String MAX_NUMBER = "MaxNumber";
    public static final String SUFFIX = "Suffix";
    public static final String RESULT_PICK_FILE = "ResultPickFILE";
    private static final int REQUEST_CODE_PICK = 1;

    private int maxNumber;
    private List<String> suffix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxNumber = getIntent().getIntExtra(MAX_NUMBER, 9);
        String[] suffixArray = getIntent().getStringArrayExtra(SUFFIX);
        suffix = suffixArray == null ? null : Arrays.asList(suffixArray);
        // On recreation the chooser has already been launched, so starting it again would open a
        // second one; the fields above are still read because onActivityResult needs them.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multi-select is requested only when more than one file is allowed; the limit is enforced
        // again while reading results.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNumber > 1);
        if (suffix != null) {
            List<String> mimeTypes = new ArrayList<>();
            for (String s : suffix) {
                // Suffixes without a known MIME type are left out of the chooser filter but are
                // still checked by name afterwards.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(s);
                if (mimeType != null) {
                    mimeTypes.add(mimeType);
                }
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // Several selections arrive in ClipData and a single one in getData; ClipData is read
        // first because it holds the full set when present.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<NormalFile> files = new ArrayList<>();
        for (Uri uri : uris) {
            // Counts kept files, not URIs, so skipped entries do not use up the limit; e.g. with a
            // limit of 2 and picks a.pdf, b.txt, c.pdf under a pdf filter, a.pdf and c.pdf are
            // kept.
            if (files.size() >= maxNumber) {
                break;
            }
            String name = getName(uri);
            if (name == null || !acceptSuffix(name)) {
                continue;
            }
            File file = copyToCache(uri, name);
            if (file != null) {
                files.add(new NormalFile(file.getPath(), name, file.lastModified()));
            }
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(RESULT_PICK_FILE, files);
        setResult(RESULT_OK, result);
        finish();
    }

    private boolean acceptSuffix(String name) {
        if (suffix == null) {
            return true;
        }
        int dot = name.lastIndexOf('.');
        // Only the text after the last dot is compared, lowercased; e.g. "Report.PDF" matches
        // "pdf" and "archive.tar.gz" matches only "gz". Names without a dot are rejected while a
        // filter is set.
        return dot >= 0 && suffix.contains(name.substring(dot + 1).toLowerCase());
    }

    private String getName(Uri uri) {
        // file URIs carry the name in their path; other URIs are asked for DISPLAY_NAME, falling
        // back to the last path segment.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath()).getName();
        }
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        }
        return uri.getLastPathSegment();
    }

    /**
     * 复制到缓存目录filepicker下的独立子目录，保留原文件名
     */
    private File copyToCache(Uri uri, String name) {
        // A fresh nanoTime directory per file lets two picked files with the same name coexist
        // without overwriting each other.
        File dir = new File(getCacheDir(), "filepicker/" + System.nanoTime());
        dir.mkdirs();
        // Only the final path component of the display name is used as the file name.
        File file = new File(dir, new File(name).getName());
        // Both streams close when the block ends, including on the early return and on exceptions.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // A read or write failure drops this file; the caller skips a null result.
            return null;
        }
        return file;
    }
}
