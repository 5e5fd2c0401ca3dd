/*
 * Receives the sorted department list from OrganizationPresenter.
 */
package com.zalnonex.oemp.contacts;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.Department;

import java.util.List;

public interface OrganizationView extends BaseView {

    void setContacts(List<Department> organization);
}
