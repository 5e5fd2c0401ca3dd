package com.zalnonex.oemp.meeting.appoint;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply to a new meeting; only its code is read.
 */
public class MeetingAppointBean extends BaseBean {
}
