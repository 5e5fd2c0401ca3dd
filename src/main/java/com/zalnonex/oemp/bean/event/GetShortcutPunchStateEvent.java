package com.zalnonex.oemp.bean.event;

/**
 * 获取快捷打卡状态事件
 */

public class GetShortcutPunchStateEvent {
}
