/*
 * Screen contract for showing a list of image addresses as a gallery.
 */
package com.zalnonex.oemp.form;

import com.zalnonex.oemp.base.BaseView;

import java.util.ArrayList;

public interface ApproveGalleryListView extends BaseView {

    /** 显示相册 */
    void showGallery(ArrayList<String> gallery);
}
