/* Stand-in for FilePicker 2.x (not served): opens the system document picker through
 * FilePickerActivity, which answers with the picked files' paths. */
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

public class FilePickerBuilder {

    private int maxCount = 9;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * The result comes back to the activity's onActivityResult under requestCode, with the paths
     * in the string list extra FilePickerActivity.KEY_SELECTED_DOCS.
     */
    public void pickFile(Activity context, int requestCode) {
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        context.startActivityForResult(intent, requestCode);
    }
}
