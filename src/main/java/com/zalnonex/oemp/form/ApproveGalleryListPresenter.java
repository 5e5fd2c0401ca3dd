/*
 * Presenter for the gallery list screen; adds nothing beyond BasePresenter.
 */
package com.zalnonex.oemp.form;

import com.zalnonex.oemp.base.BasePresenter;

public class ApproveGalleryListPresenter extends BasePresenter<ApproveGalleryListView> {
}
