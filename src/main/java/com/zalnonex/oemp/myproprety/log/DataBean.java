package com.zalnonex.oemp.myproprety.log;

/**
 * One entry of an asset's change log, the same entry as the manager's log shows.
 */
public class DataBean extends com.zalnonex.oemp.property.detail.log.DataBean {
}
