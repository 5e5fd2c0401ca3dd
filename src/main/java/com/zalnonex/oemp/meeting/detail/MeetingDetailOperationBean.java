package com.zalnonex.oemp.meeting.detail;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply to a cancel or early end; only its code is read.
 */
public class MeetingDetailOperationBean extends BaseBean {
}
