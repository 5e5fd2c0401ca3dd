package com.zalnonex.oemp.main;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of the property-staff check of a day. Only its code is read.
 */
public class JudegPropertyBean extends BaseBean {
}
