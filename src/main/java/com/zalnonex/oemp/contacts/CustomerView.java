/*
 * Receives the customer contact rows that CustomerPresenter builds, for display.
 */
package com.zalnonex.oemp.contacts;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface CustomerView extends BaseView {

    void setContacts(List<HeadlineBean> headlineBeans);
}
