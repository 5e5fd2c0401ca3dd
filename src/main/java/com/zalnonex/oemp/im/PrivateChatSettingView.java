/*
 * Callbacks that PrivateChatSettingPresenter makes into the private chat settings screen after a
 * 200 reply.
 */
package com.zalnonex.oemp.im;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.User;

public interface PrivateChatSettingView extends BaseView {

    void showUser(User user);

    /**
     * The group made from this chat was created.
     */
    void onGroupCreated(Group group);
}
