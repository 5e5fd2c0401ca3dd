/*
 * Callbacks that GroupDetailPresenter makes into the group detail screen, always after checking
 * that the view is attached.
 */
package com.zalnonex.oemp.im;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface GroupDetailView extends BaseView {

    void showMembers(List<GroupMember> members);

    /**
     * Members were added or removed; the list must be loaded again.
     */
    void onMembersChanged();
}
