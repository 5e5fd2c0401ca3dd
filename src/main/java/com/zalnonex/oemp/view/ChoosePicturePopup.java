/*
 * Adds nothing to ChooseFilesPopup; it only passes the context to its constructor.
 */
package com.zalnonex.oemp.view;

import android.content.Context;

import com.zalnonex.oemp.personal.perfectweb.ChooseFilesPopup;

/**
 * 拍照/相册选择弹窗，与ChooseFilesPopup相同。
 */
public class ChoosePicturePopup extends ChooseFilesPopup {

    public ChoosePicturePopup(Context context) {
        super(context);
    }
}
