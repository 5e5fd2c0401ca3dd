/*
 * Supplies the project contacts for ProjectView from data built in code rather than fetched.
 * getData creates 19 identical HeadlineBean entries and passes them to setContacts in the same
 * call. Nothing is delivered when no view is attached.
 */
package com.zalnonex.oemp.contacts;

import com.zalnonex.oemp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ProjectPresenter extends BasePresenter<ProjectView> {

    public void getData() {
        if (!isViewAttached()) return;
        // Every entry gets the same three constructor values, so every row shows the same content.
        List<HeadlineBean> contacts = new ArrayList<>();
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));
        contacts.add(new HeadlineBean("C", "财务审计部", "20"));

        getView().setContacts(contacts);
    }
}
