package com.zalnonex.oemp.bean.event;

/**
 * 刷新项目任务组列表事件
 */
public class RefreshProjectTaskGroupListEvent {
}
