package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

/**
 * 新增发票
 */
public class AddReceiptBean extends BaseBean {
}
