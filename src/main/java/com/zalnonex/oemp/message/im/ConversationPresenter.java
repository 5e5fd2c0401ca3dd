/*
 * Presenter for ConversationView that adds nothing to BasePresenter.
 */
package com.zalnonex.oemp.message.im;

import com.zalnonex.oemp.base.BasePresenter;

/**
 * 描述: 对话Presenter
 */
public class ConversationPresenter extends BasePresenter<ConversationView>{

    public ConversationPresenter(){}

}
