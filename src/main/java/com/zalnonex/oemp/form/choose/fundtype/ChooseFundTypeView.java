/*
 * Callbacks the presenter uses to hand a group's subgroups and entries, or flat search results, to
 * the screen.
 */
package com.zalnonex.oemp.form.choose.fundtype;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.Relevance;

import java.util.List;

public interface ChooseFundTypeView extends BaseView {

    void showOrganizationList(List<Relevance> organizationList);

    void showMemberList(List<Relevance> memberList);

    void showSearchResult(List<Relevance> resultList);

}
