/*
 * Callbacks the presenter uses to hand the screen its folders, a folder's members, and search
 * results.
 */
package com.zalnonex.oemp.form.choose.relevance;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.Relevance;

import java.util.List;

public interface ChooseRelevanceView extends BaseView {

    void showOrganizationList(List<Relevance> list);

    void showMemberList(List<Relevance> list);

    void showSearchResult(List<Relevance> list);

}
