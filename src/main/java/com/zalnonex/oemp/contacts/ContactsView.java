/*
 * View contract for ContactsPresenter; it adds nothing beyond BaseView.
 */
package com.zalnonex.oemp.contacts;

import com.zalnonex.oemp.base.BaseView;

public interface ContactsView extends BaseView {
}
