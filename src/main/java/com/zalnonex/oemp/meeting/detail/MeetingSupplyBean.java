package com.zalnonex.oemp.meeting.detail;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply to the supplied meeting material; only its code is read.
 */
public class MeetingSupplyBean extends BaseBean {
}
