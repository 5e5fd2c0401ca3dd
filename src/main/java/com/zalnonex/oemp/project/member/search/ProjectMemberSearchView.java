/*
 * Callbacks the search presenter uses to show the leader and member lists or an empty result.
 */
package com.zalnonex.oemp.project.member.search;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.project.member.MemberBean;

import java.util.List;

public interface ProjectMemberSearchView extends BaseView {

    void showMember(List<MemberBean> leader, List<MemberBean> members);

    void showNobody();
}
