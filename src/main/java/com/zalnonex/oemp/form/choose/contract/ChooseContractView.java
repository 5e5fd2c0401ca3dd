/*
 * Callbacks through which ChooseContractPresenter delivers folder, form, search-result and
 * sub-item lists to the screen.
 */
package com.zalnonex.oemp.form.choose.contract;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.Relevance;

import java.util.List;

public interface ChooseContractView extends BaseView {
    void showFolderList(List<Relevance> list);
    void showFormList(List<Relevance> list);
    void showSearchResult(List<Relevance> list);
    void showSubList(List<Relevance> list);
}
