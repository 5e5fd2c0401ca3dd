package com.zalnonex.oemp.meeting.detail;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply to my answer to an invitation; only its code is read.
 */
public class MeetingDetailReplyBean extends BaseBean {
}
