/*
 * Callbacks FragmentPresenter drives: the loaded asset rows and a skip value signalling a changed
 * agent state.
 */
package com.zalnonex.oemp.property.check.detail;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface FragmentView extends BaseView {
    public void showList(List<PropertyCheckDetailBean> data);

    public void postAgentState(String skip);
}
