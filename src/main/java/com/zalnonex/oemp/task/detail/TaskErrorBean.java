package com.zalnonex.oemp.task.detail;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of a refused task action; msg tells why.
 */
public class TaskErrorBean extends BaseBean {
}
