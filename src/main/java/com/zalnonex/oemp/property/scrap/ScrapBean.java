package com.zalnonex.oemp.property.scrap;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of a scrap request.
 */
public class ScrapBean extends BaseBean {
}
