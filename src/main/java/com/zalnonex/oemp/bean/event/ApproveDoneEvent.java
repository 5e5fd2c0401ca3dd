package com.zalnonex.oemp.bean.event;

import com.zalnonex.oemp.bean.Message;

/**
 * 审批完成事件
 */

public class ApproveDoneEvent extends Message {
}
