/*
 * Empty serializable event; PropertyCheckGoingFragment reloads its list from page 1 each time one
 * is posted.
 */
package com.zalnonex.oemp.property.check.list;

import java.io.Serializable;

public class PropertyCheckAddEvent implements Serializable {
}
