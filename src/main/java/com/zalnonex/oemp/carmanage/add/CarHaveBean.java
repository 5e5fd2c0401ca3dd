package com.zalnonex.oemp.carmanage.add;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of the plate number check: code 200 means the number is still free. No other member is
 * read.
 */
public class CarHaveBean extends BaseBean {
}
