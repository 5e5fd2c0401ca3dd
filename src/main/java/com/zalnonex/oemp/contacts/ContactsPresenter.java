/*
 * Presenter for ContactsView; getData only checks that a view is attached and does nothing else.
 */
package com.zalnonex.oemp.contacts;

import com.zalnonex.oemp.base.BasePresenter;

public class ContactsPresenter extends BasePresenter<ContactsView> {

    public void getData(){
        if (!isViewAttached()){
            return;
        }
    }

}
