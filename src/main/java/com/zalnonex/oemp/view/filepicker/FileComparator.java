/*
 * Orders NormalFile items by getDate in descending order, newest first; equal dates compare as 0.
 */
package com.zalnonex.oemp.view.filepicker;

import com.zalnonex.oemp.view.filepicker.filter.entity.NormalFile;

import java.util.Comparator;

public class FileComparator implements Comparator<NormalFile> {
    @Override
    public int compare(NormalFile f1, NormalFile f2) {
        if (f1.getDate() < f2.getDate()) {
            return 1;
        } else if (f1.getDate() > f2.getDate()) {
            return -1;
        } else {
            return 0;
        }
    }
}
