package com.zalnonex.oemp.bean.event;

/**
 * 显示考勤页面事件
 */

public class ShowAttendancePageEvent {
}
