package com.zalnonex.oemp.bean.event;

import com.zalnonex.oemp.bean.Message;

/**
 * 待办完成事件
 */

public class TodoDoneEvent extends Message {
}
