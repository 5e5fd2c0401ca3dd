/*
 * Fragment for the conversation tab: it creates a ConversationPresenter for the base class, takes
 * its tab title from the app's string resources and inflates the message_conversation layout. Its
 * view and data setup are empty, so the tab shows only the layout.
 */
package com.zalnonex.oemp.message.im;

import android.view.View;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;

/**
 * 描述: 会话
 */
public class ConversationMessage extends BaseTitleFragment {


    /**
     * Created in initPresenter and returned by getPresenter, so it is null until the base class
     * runs initPresenter.
     */
    ConversationPresenter presenter;
    @Override
    protected void initPresenter() {
        presenter = new ConversationPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_conversation);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_conversation;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }
}
