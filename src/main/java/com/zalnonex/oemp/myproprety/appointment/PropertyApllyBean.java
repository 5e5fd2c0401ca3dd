package com.zalnonex.oemp.myproprety.appointment;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of a receive, borrow or return request.
 */
public class PropertyApllyBean extends BaseBean {
}
