package com.zalnonex.oemp.myproprety.details;

/**
 * Reply of what the employee may do with an asset; the same reply as the manager's PropertyPower.
 */
public class PropertyPower extends com.zalnonex.oemp.property.detail.detail.PropertyPower {
}
