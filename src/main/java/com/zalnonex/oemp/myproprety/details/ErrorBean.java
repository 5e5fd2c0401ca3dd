package com.zalnonex.oemp.myproprety.details;

/**
 * Reply of a refused asset request; data is the message shown. Same reply as bean.ErrorBean.
 */
public class ErrorBean extends com.zalnonex.oemp.bean.ErrorBean {
}
