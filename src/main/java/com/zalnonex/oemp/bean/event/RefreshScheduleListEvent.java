package com.zalnonex.oemp.bean.event;

/**
 * 刷新日程列表事件
 */
public class RefreshScheduleListEvent {
}
