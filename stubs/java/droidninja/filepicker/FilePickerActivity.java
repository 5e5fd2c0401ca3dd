/* Stand-in for FilePicker 2.x (not served): lets the user pick documents with the system picker
 * (ACTION_GET_CONTENT, any type) and returns their paths. Needs a manifest entry. */
package droidninja.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picked content is copied into the cache directory under its display name, so that callers get
 * plain file paths; file:// picks are returned as they are.
 */
public class FilePickerActivity extends Activity {

    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // This stub hands off to the system picker, while FilePicker shows its own in-app list
            // of the documents it finds on the device.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("*/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        ArrayList<String> paths = new ArrayList<>();
        try {
            // The system picker cannot cap the count, so picks beyond the maximum are dropped here
            // without notice, whereas FilePicker stops the selection in its own screen.
            for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
                paths.add(toPath(uri));
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_DOCS, paths));
        finish();
    }

    private String toPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        // A new folder per pick means each returned path points at a copy in the cache, not at the
        // original file as FilePicker's paths do.
        File dir = new File(getCacheDir(), "picked_" + System.nanoTime());
        dir.mkdirs();
        File out = new File(dir, new File(String.valueOf(name)).getName());
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } finally {
            in.close();
            os.close();
        }
        return out.getAbsolutePath();
    }
}
