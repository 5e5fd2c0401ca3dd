/*
 * Callbacks the presenter uses to hand the screen its folder list, form list and search results,
 * besides BaseView's toast.
 */
package com.zalnonex.oemp.form.choose.approve;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.Relevance;

import java.util.List;

public interface ChooseApproveView extends BaseView {

    void showFolderList(List<Relevance> folderList);

    void showFormList(List<Relevance> formList);

    void showSearchResult(List<Relevance> searchResult);
}
