/*
 * Receives the project list that ProjectPresenter builds.
 */
package com.zalnonex.oemp.contacts;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface ProjectView extends BaseView {

    void setContacts(List<HeadlineBean> projectList);

}
