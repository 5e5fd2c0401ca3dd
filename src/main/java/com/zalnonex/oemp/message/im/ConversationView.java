package com.zalnonex.oemp.message.im;

import com.zalnonex.oemp.base.BaseView;

/**
 * 描述: 会话View
 */
public interface ConversationView extends BaseView {
}
