/*
 * Receives the sorted user list that NamePresenter loads for display.
 */
package com.zalnonex.oemp.contacts;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.UsersBean;

public interface NameView extends BaseView {
    void setContacts(UsersBean contacts);
}
