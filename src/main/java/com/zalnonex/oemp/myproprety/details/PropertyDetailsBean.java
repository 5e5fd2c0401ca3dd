package com.zalnonex.oemp.myproprety.details;

/**
 * Reply of one asset for the employee's detail screen: the same reply as the manager's, so its
 * DataBean and nested types are those of property.detail.detail.PropertyDetailsBean.
 */
public class PropertyDetailsBean extends com.zalnonex.oemp.property.detail.detail.PropertyDetailsBean {
}
