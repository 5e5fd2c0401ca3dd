package com.zalnonex.oemp.bean.event;

import com.zalnonex.oemp.bean.Message;

/**
 * 提交完成事件
 */

public class CommitDoneEvent extends Message {
}
