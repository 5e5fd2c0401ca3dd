/*
 * Callbacks ApplyPresenter uses to hand list pages and network-error state back to its fragment.
 */
package com.zalnonex.oemp.message.apply;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.Message;

import java.util.List;

/**
 * 视图 - 审批消息
 */
public interface ApplyView extends BaseView {
    void showList(boolean isLoadMore, List<Message> list); // 展示数据
    void showNoNet(boolean isShow); // 展示没有网络
}
