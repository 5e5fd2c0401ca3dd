/*
 * Does all its work in onCreate: it picks an address, hands it to another app and closes itself,
 * never showing a layout.
 */
package com.zalnonex.oemp.preview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 文件预览：opens the file of extra "fileUrl", else of "originalUrl", in the device's viewer for
 * its address and closes.
 */
public class PdfPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("fileUrl");
        // TextUtils.isEmpty treats both a missing extra and an empty string as empty, so either
        // case falls back to originalUrl.
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("originalUrl");
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the address, startActivity throws
            // ActivityNotFoundException, and a short toast is shown instead of a crash.
            Toast.makeText(this, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
        // finish() runs after both the hand-off and the toast, so this screen is never left on the
        // back stack.
        finish();
    }
}
