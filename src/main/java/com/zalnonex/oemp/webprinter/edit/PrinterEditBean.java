package com.zalnonex.oemp.webprinter.edit;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of a printer update; only the code is read.
 */
public class PrinterEditBean extends BaseBean {
}
