package com.zalnonex.oemp.approve.copy;

import com.zalnonex.oemp.bean.Message;

/**
 * 抄送已读事件: posted when a carbon copy is opened from the carbon copy list, so the to-do list
 * drops the message with the same messageId.
 */
public class CarbonCopyReadEvent extends Message {
}
